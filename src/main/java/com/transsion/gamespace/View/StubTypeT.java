/*
 * Empty abstract class with no members, fields or behavior declared.
 */
package com.transsion.gamespace.View;

public abstract class StubTypeT {
}
