/* Stand-in for com.apple.eawt.QuitResponse of Apple's Java 8, for the tests only: it remembers which answer it was given. */
package com.apple.eawt;

public class QuitResponse {
	public String answer;

	/**
	 * Only records the answer, unlike Apple's, which quits the application.
	 */
	public void performQuit() {
		answer = "performQuit";
	}

	public void cancelQuit() {
		answer = "cancelQuit";
	}
}
