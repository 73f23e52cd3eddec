/*
 * encode and decode walk the source with a key index that restarts at 0 after the last key
 * character. decode undoes encode by adding 65535 minus the same key code point, so the modulo
 * step cancels the shift. An empty key returns the source unchanged from both.
 */
package com.normevan.edog.control.codec;

/**
 * Shifts every character of the text by the matching character of the key,
 * repeating the key and wrapping at 65535.
 */
public class CharOffsetCodec {
	public static String encode(String source, String key) {
		if (key.length() == 0) {
			return source;
		}
		if (source.equals(null))
			source = "";
		else {
			String result = "";
			int i = 0, j = 0;
			for (; i < source.length(); i++) {
				if (j > key.length() - 1)
					j %= key.length();
				int sc = source.codePointAt(i) + key.codePointAt(j);
				if (sc > Character.MAX_VALUE)
					sc %= Character.MAX_VALUE;
				result = result + (char) sc;
				j++;
			}
			return result;
		}
		return source;
	}

	public static String decode(String source, String key) {
		if (key.length() == 0) {
			return source;
		}
		if (source.equals(key))
			source = "";
		else {
			String result = "";
			int i = 0, j = 0;
			for (; i < source.length(); i++) {
				if (j > key.length() - 1)
					j %= key.length();
				// Example: encoding A (65) with key B (66) gives 131; decoding computes 131 +
				// 65535 - 66 = 65600, and 65600 % 65535 = 65, which is A again.
				int sc = source.codePointAt(i) + Character.MAX_VALUE - key.codePointAt(j);
				if (sc >  Character.MAX_VALUE)
					sc %=  Character.MAX_VALUE;
				result = result + (char) sc;
				j++;
			}
			return result;
		}
		return source;
	}
}
