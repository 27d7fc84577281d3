package com.calnobex.commons.util.os.osx.application;

/**
 * Listener for App re-opened event
 */
public interface AppReOpenedListener {
	public void reopened();
}
