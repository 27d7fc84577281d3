/*
 * A Resource for a file on disk; each openStream call opens a new FileInputStream on it.
 */
package com.calnobex.commons.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileResource implements Resource {

	private final File file;

	public FileResource(File file) {
		this.file = file;
	}

	@Override
	public InputStream openStream() throws IOException {
		return new FileInputStream(file);
	}
}
