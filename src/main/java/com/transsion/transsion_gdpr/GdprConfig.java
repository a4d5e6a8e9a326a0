package com.transsion.transsion_gdpr;

/**
 * Passed to setCustomConfig; it declares no members of its own.
 */
public abstract class GdprConfig {
}
