/*
 * Offers static calls that write tagged local log or raw entries and set named values; the numeric
 * setters take one of the TRANLOG_OP_ codes as their operation. The class is final and its only
 * constructor is private, and every body shown throws RuntimeException.
 */
package com.transsion.hubsdk.trancare.trancare;

public final class TranTrancareNative {
	/**
	 * The operation codes run from 1 to 5, so 0 is not among them. setNvString takes no operation,
	 * so only the int, long and float setters use these codes.
	 */
	public static final int TRANLOG_OP_NONE = 1;
	public static final int TRANLOG_OP_ADD = 2;
	public static final int TRANLOG_OP_SUB = 3;
	public static final int TRANLOG_OP_MUL = 4;
	public static final int TRANLOG_OP_DIV = 5;

	private TranTrancareNative() {
		throw new RuntimeException("Stub!");
	}

	/**
	 * The four localLog variants share the same tag and data signature, so only the method chosen
	 * distinguishes them.
	 */
	public static void localLog(String tag, String data) {
		throw new RuntimeException("Stub!");
	}

	public static void localLogKeep(String tag, String data) {
		throw new RuntimeException("Stub!");
	}

	public static void localLogKeepReplace(String tag, String data) {
		throw new RuntimeException("Stub!");
	}

	public static void localLogImmediately(String tag, String data) {
		throw new RuntimeException("Stub!");
	}

	public static void localRaw(String tag, String data) {
		throw new RuntimeException("Stub!");
	}

	public static void setNvInt(String feature, int value, int operation) {
		throw new RuntimeException("Stub!");
	}

	public static void setNvLong(String feature, long value, int operation) {
		throw new RuntimeException("Stub!");
	}

	public static void setNvFloat(String feature, float value, int operation) {
		throw new RuntimeException("Stub!");
	}

	public static void setNvString(String feature, String data) {
		throw new RuntimeException("Stub!");
	}
}
