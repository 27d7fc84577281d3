/* Stand-in for com.apple.eawt.AboutHandler of Apple's Java 8, for the tests only. */
package com.apple.eawt;

public interface AboutHandler {
	/**
	 * Takes the single shared AppEvent, where Apple's interface takes AppEvent.AboutEvent.
	 */
	void handleAbout(AppEvent event);
}
