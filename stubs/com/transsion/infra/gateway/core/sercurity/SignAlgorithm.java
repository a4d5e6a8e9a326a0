package com.transsion.infra.gateway.core.sercurity;

/**
 * Stand-in for the API gateway SDK's signature algorithms (outside code, not available here): each
 * constant is named as the JCA algorithm that computes it.
 */
public enum SignAlgorithm {
    HmacSHA256,
    HmacSHA1
}
