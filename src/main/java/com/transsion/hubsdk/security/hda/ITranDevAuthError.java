/*
 * Groups integer constants for result codes, version kinds, status values, ordered handshake steps
 * with milestone aliases, and algorithm identifiers. Most error codes are a base plus an offset,
 * which keeps each family in its own negative band with no overlap between bands. Interface fields
 * are implicitly static final, and these are compile-time constants, so callers inline the values
 * and must be recompiled if any of them changes. Values repeat across groups: 0 is ERROR_OK,
 * STATUS_ERROR, HANDSHAKE_STATUS_BEGIN and ALGO_PKCS1. A number therefore has meaning only
 * together with the call that produced it.
 */
package com.transsion.hubsdk.security.hda;

public interface ITranDevAuthError {
  public static final int HYPERION_DA_UNKNOWN_ERROR = -1;
  public static final int HYPERION_DA_ERROR_OK = 0;

  public static final int HYPERION_DA_VERSION_SETTINGS = 1;
  public static final int HYPERION_DA_VERSION_OTHERS = 2;

  public static final int HYPERION_DA_SECURITY_ERR = -800;
  /**
   * -800 - 1 gives -801.
   */
  public static final int HYPERION_DA_SECURITY_DENIED_ERR = HYPERION_DA_SECURITY_ERR - 1;

  /**
   * The -4000 base seeds several bands: SDK at -4000 - 1000 = -5000 (network -5001, params -5002),
   * HAL at -4000 + 1000 = -3000 (unavailable -3001), service at -4000 - 2000 = -6000, and PARA_ERR
   * at -4000 + 2000 = -2000.
   */
  public static final int HYPERION_DA_FWK_UNKNOWN_ERR = -4000;
  public static final int HYPERION_DA_SDK_UNKNOWN_ERR = HYPERION_DA_FWK_UNKNOWN_ERR - 1000;
  public static final int HYPERION_DA_SDK_NETWORK_ERR = HYPERION_DA_SDK_UNKNOWN_ERR - 1;
  public static final int HYPERION_DA_SDK_PARAMS_ERR = HYPERION_DA_SDK_UNKNOWN_ERR - 2;
  public static final int HYPERION_DA_HAL_UNKNOWN_ERR = HYPERION_DA_FWK_UNKNOWN_ERR + 1000;
  public static final int HYPERION_DA_HAL_UNAVAILUABLE_ERR = HYPERION_DA_HAL_UNKNOWN_ERR - 1;
  public static final int HYPERION_DA_SER_UNKNOWN_ERR = HYPERION_DA_FWK_UNKNOWN_ERR - 2000;
  public static final int HYPERION_DA_PARA_ERR = HYPERION_DA_FWK_UNKNOWN_ERR + 2000;

  /**
   * Base of the -1001 to -1023 band. Offsets do not follow declaration order: CPUID_LRC_ERR uses
   * 23 and gives -1023, and IN_PUT_ERR at -1005 comes before OUT_BUF_TOO_SMALL at -1004. Each
   * offset from 1 through 23 appears exactly once, so no two codes in the band collide.
   */
  public static final int HYPERION_DA_GENER_DEV_KEY_ERR = -1000;
  public static final int HYPERION_DA_GET_DEV_RSA_KEY_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 1;
  public static final int HYPERION_DA_GET_DEV_RSA_KEY_LEN = HYPERION_DA_GENER_DEV_KEY_ERR - 2;
  public static final int HYPERION_DA_GET_CPU_HASH_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 3;
  public static final int HYPERION_DA_CPUID_LRC_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 23;
  public static final int HYPERION_DA_IN_PUT_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 5;
  public static final int HYPERION_DA_OUT_BUF_TOO_SMALL = HYPERION_DA_GENER_DEV_KEY_ERR - 4;
  public static final int HYPERION_DA_ROOT_KEY_VERIFY_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 6;
  public static final int HYPERION_DA_TEE_WRITE_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 7;
  public static final int HYPERION_DA_TEE_READ_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 8;
  public static final int HYPERION_DA_SIGN_LEN_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 9;
  public static final int HYPERION_DA_GET_RAND_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 10;
  public static final int HYPERION_DA_TEE_SIGN_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 11;
  public static final int HYPERION_DA_TEE_SIGN_LEN_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 12;
  public static final int HYPERION_DA_TEE_DEV_RSA_DE_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 13;
  public static final int HYPERION_DA_MK_LEN_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 14;
  public static final int HYPERION_DA_TEE_AES_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 15;
  public static final int HYPERION_DA_MK_KCV_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 16;
  public static final int HYPERION_DA_MSGK_KCV_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 17;
  public static final int HYPERION_DA_MACK_KCV_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 18;
  public static final int HYPERION_DA_GET_MAC_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 19;
  public static final int HYPERION_DA_MAC_VALUE_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 20;
  public static final int HYPERION_DA_ROOT_PK_EN_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 21;
  public static final int HYPERION_DA_SHA256_ERR = HYPERION_DA_GENER_DEV_KEY_ERR - 22;

  public static final int HYPERION_DA_STATUS_ERROR = 0;
  public static final int HYPERION_DA_STATUS_NOT_COMPLETE = 1;
  public static final int HYPERION_DA_STATUS_REQUESTING = 2;
  public static final int HYPERION_DA_STATUS_COMPLETED = 3;

  /**
   * Steps rise from 0 to 20 in start/end pairs, with each start odd and its end the next even
   * number. The order is RSA key generation, public key, certificate import, verify request,
   * signature check, verify response, MKEY request and import, then WKEY request and import.
   */
  public static final int HYPERION_DA_HANDSHAKE_STATUS_BEGIN = 0;
  public static final int HYPERION_DA_HANDSHAKE_GENERATE_RSA_KEY_START = 1;
  public static final int HYPERION_DA_HANDSHAKE_GENERATE_RSA_KEY_END = 2;
  public static final int HYPERION_DA_HANDSHAKE_GET_PK_START = 3;
  public static final int HYPERION_DA_HANDSHAKE_GET_PK_END = 4;
  public static final int HYPERION_DA_HANDSHAKE_IMPORT_CERT_START = 5;
  public static final int HYPERION_DA_HANDSHAKE_IMPORT_CERT_END = 6;
  public static final int HYPERION_DA_HANDSHAKE_AUTH_VERIFY_REQ_START = 7;
  public static final int HYPERION_DA_HANDSHAKE_AUTH_VERIFY_REQ_END = 8;
  public static final int HYPERION_DA_HANDSHAKE_VERIFY_SIGN_START = 9;
  public static final int HYPERION_DA_HANDSHAKE_VERIFY_SIGN_END = 10;
  public static final int HYPERION_DA_HANDSHAKE_AUTH_VERIFY_RESP_START = 11;
  public static final int HYPERION_DA_HANDSHAKE_AUTH_VERIFY_RESP_END = 12;
  public static final int HYPERION_DA_HANDSHAKE_MKEY_REQ_START = 13;
  public static final int HYPERION_DA_HANDSHAKE_MKEY_REQ_END = 14;
  public static final int HYPERION_DA_HANDSHAKE_IMPORT_MKEY_START = 15;
  public static final int HYPERION_DA_HANDSHAKE_IMPORT_MKEY_END = 16;
  public static final int HYPERION_DA_HANDSHAKE_WKEY_REQ_START = 17;
  public static final int HYPERION_DA_HANDSHAKE_WKEY_REQ_END = 18;
  public static final int HYPERION_DA_HANDSHAKE_IMPORT_WKEY_START = 19;
  public static final int HYPERION_DA_HANDSHAKE_IMPORT_WKEY_END = 20;


  /**
   * Each DONE value equals an END step: 6 is IMPORT_CERT_END, 12 is AUTH_VERIFY_RESP_END, 16 is
   * IMPORT_MKEY_END and 20 is IMPORT_WKEY_END.
   */
  public static final int HYPERION_DA_HANDSHAKE_DONE_INIT = 6;
  public static final int HYPERION_DA_HANDSHAKE_DONE_AUTH = 12;
  public static final int HYPERION_DA_HANDSHAKE_DONE_MKEY = 16;
  public static final int HYPERION_DA_HANDSHAKE_DONE_WKEY = 20;

  /**
   * The two algorithm identifiers are 0 and 10, so they are not consecutive.
   */
  public static final int HYPERION_DA_ALGO_PKCS1 = 0;
  public static final int HYPERION_DA_ALGO_ECB_PKCS7 = 10;

}
