/* Stand-in for com.apple.eawt.OpenFilesHandler of Apple's Java 8, for the tests only. */
package com.apple.eawt;

public interface OpenFilesHandler {
	/**
	 * Apple's openFiles takes AppEvent.OpenFilesEvent, not AppEvent.
	 */
	void openFiles(AppEvent event);
}
