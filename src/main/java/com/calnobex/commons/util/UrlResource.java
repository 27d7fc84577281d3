/*
 * A Resource backed by a URL; every openStream call asks the URL for a fresh stream.
 */
package com.calnobex.commons.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class UrlResource implements Resource {

	private final URL url;

	public UrlResource(URL url) {
		this.url = url;
	}

	@Override
	public InputStream openStream() throws IOException {
		return url.openStream();
	}
}
