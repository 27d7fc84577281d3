/*
 * Converts a URL that may hold non-ASCII characters to ASCII. A regex splits it into a prefix
 * (scheme and user info), the host and the rest. The host goes through IDN punycode, and the other
 * two parts are percent-encoded byte by byte.
 */
package com.calnobex.commons.util;

import java.net.IDN;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** A URL that may hold non-ASCII characters, with its ASCII form for programs that take only that. */
public class UnicodeURL {

	// scheme and user info, host, then port, path, query and fragment
	private static final Pattern HOST_PATTERN = Pattern.compile("([^:/?#]+://(?:[^@/?#]*@)?)([^:/?#]*)(.*)", Pattern.DOTALL);

	private final String url;

	public UnicodeURL(String url) {
		this.url = url;
	}

	/** The URL with its host in punycode and every other non-ASCII character percent-encoded as UTF-8. */
	public String toAsciiString() {
		Matcher matcher = HOST_PATTERN.matcher(url);
		if (!matcher.matches()) {
			return percentEncode(url);
		}
		return percentEncode(matcher.group(1)) + IDN.toASCII(matcher.group(2)) + percentEncode(matcher.group(3));
	}

	private static String percentEncode(String text) {
		StringBuilder result = new StringBuilder();
		for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
			// Java bytes are signed, so bytes 0 to 127, the ASCII range, are non-negative and kept
			// as they are; existing escapes like %20 and reserved characters survive.
			if (b >= 0) {
				result.append((char) b);
			} else {
				// Masking with 0xFF turns the signed byte into 0-255; for example, ж is D0 B6 in
				// UTF-8, giving %D0%B6.
				result.append(String.format("%%%02X", b & 0xFF));
			}
		}
		return result.toString();
	}
}
