/*
 * A readable resource, whether a file or a URL.
 */
package com.calnobex.commons.util;

import java.io.IOException;
import java.io.InputStream;

/** A resource found by {@link ApplicationUtil#getResource(String...)}. */
public interface Resource {

	InputStream openStream() throws IOException;
}
