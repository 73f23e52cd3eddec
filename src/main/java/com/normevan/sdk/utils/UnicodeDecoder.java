package com.normevan.sdk.utils;

public class UnicodeDecoder {

	private UnicodeDecoder() {
	}

	/**
	 * Replaces every \\uXXXX escape (four hex digits, either case) with its character. Everything
	 * else, including a \\u not followed by four hex digits, is copied unchanged. Null gives null.
	 */
	public static String decodeUnicode(String str) {
		// Returns the same instance when no backslash-u appears anywhere in the string.
		if (str == null || str.indexOf("\\u") < 0) {
			return str;
		}
		int len = str.length();
		StringBuilder sb = new StringBuilder(len);
		int i = 0;
		while (i < len) {
			char c = str.charAt(i);
			if (c == '\\' && i + 6 <= len && str.charAt(i + 1) == 'u' && isHex(str, i + 2, i + 6)) {
				// Each escape becomes one char, so a character outside the BMP needs two escapes
				// in a row.
				sb.append((char) Integer.parseInt(str.substring(i + 2, i + 6), 16));
				i += 6;
			} else {
				sb.append(c);
				i++;
			}
		}
		return sb.toString();
	}

	private static boolean isHex(String str, int start, int end) {
		for (int i = start; i < end; i++) {
			char c = str.charAt(i);
			if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F'))) {
				return false;
			}
		}
		return true;
	}
}
