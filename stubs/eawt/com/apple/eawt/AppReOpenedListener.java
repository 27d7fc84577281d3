/* Stand-in for com.apple.eawt.AppReOpenedListener of Apple's Java 8, for the tests only. */
package com.apple.eawt;

public interface AppReOpenedListener extends AppEventListener {
	void appReOpened(AppEvent event);
}
