package com.calnobex.commons.util.os.osx.application;

/**
 * Handler used for about menu item
 */
public interface AboutHandler {
	public void handleAbout();
}
