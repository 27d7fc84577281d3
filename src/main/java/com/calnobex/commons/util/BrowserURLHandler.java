package com.calnobex.commons.util;

public interface BrowserURLHandler {
	/**
	 * Show the given URL on the browser
	 * @param showProgress show progress when opening browser
	 * @param url the url to open
	 */
	void showURL(boolean showProgress, UnicodeURL url) ;
}
