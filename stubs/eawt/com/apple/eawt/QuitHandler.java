/* Stand-in for com.apple.eawt.QuitHandler of Apple's Java 8, for the tests only. */
package com.apple.eawt;

public interface QuitHandler {
	/**
	 * Apple's version takes AppEvent.QuitEvent, not AppEvent.
	 */
	void handleQuitRequestWith(AppEvent event, QuitResponse response);
}
