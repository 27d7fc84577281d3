/* Stand-in for the events of Apple Java 8's com.apple.eawt, for the tests only: one event for all handlers, holding the files to open. */
package com.apple.eawt;

import java.io.File;
import java.util.List;

public class AppEvent {
	private final List<File> files;

	public AppEvent(List<File> files) {
		this.files = files;
	}

	public List<File> getFiles() {
		return files;
	}
}
