/*
 * Small string helpers: a null-or-empty test, joining with a separator, keeping only digits, and
 * cutting long text with a trailing ellipsis.
 */
package com.calnobex.commons.util;

public class StringUtil {

	public static int stateCounter;
	public static int flowCounter;

	private StringUtil() {
	}

	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

	/**
	 * The separator is added before a part only when the builder already holds text, so {"", "a"}
	 * gives "a" while {"a", ""} gives "a,".
	 */
	public static String merge(String[] parts, char separator) {
		StringBuilder result = new StringBuilder();
		for (String part : parts) {
			if (result.length() > 0) {
				result.append(separator);
			}
			result.append(part);
		}
		return result.toString();
	}

	/**
	 * Character.isDigit also accepts non-ASCII Unicode digits; a null text throws
	 * NullPointerException.
	 */
	public static String removeNotDigit(String text) {
		StringBuilder result = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (Character.isDigit(c)) {
				result.append(c);
			}
		}
		return result.toString();
	}

	public static class CutUtil {

		private static final String DOTS = "...";

		/** Cuts a text longer than maxLength so that, with "..." after it, it is maxLength long. */
		public static String shorterAndDotted(String text, int maxLength) {
			if (text.length() <= maxLength) {
				return text;
			}
			// maxLength must be at least 3, or substring gets a negative end and throws; for
			// example, a 10-character text with maxLength 8 keeps 5 characters plus "...".
			return text.substring(0, maxLength - DOTS.length()) + DOTS;
		}
	}
}
