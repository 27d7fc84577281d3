/*
 * Static file and stream helpers: building a File from a parent and path elements, and reading a
 * whole stream into a UTF-8 string.
 */
package com.calnobex.commons.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class IOUtils {

	private IOUtils() {
	}

	/**
	 * Appends each element as a child in order, so createFile(dir, "a", "b") gives dir/a/b; with
	 * no elements the parent itself is returned.
	 */
	public static File createFile(File parent, String... path) {
		File result = parent;
		for (String element : path) {
			result = new File(result, element);
		}
		return result;
	}

	/** Reads the whole stream as UTF-8 text and closes it. */
	public static String load(InputStream in) throws IOException {
		try (InputStream input = in) {
			ByteArrayOutputStream result = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = input.read(buffer)) != -1) {
				result.write(buffer, 0, count);
			}
			// Decoding once at the end, not per buffer, keeps a multi-byte character that was
			// split across two reads intact.
			return new String(result.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
