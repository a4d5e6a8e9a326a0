package com.transsion.landator.data;

import java.io.Serializable;

/**
 * Common type of the auth data a result carries: a token ({@link PalmTokenInfo}) or an auth code
 * ({@link PalmAuthCodeInfo}).
 */
abstract class PalmAuthInfo implements Serializable {
}
