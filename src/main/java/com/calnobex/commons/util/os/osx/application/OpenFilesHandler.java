package com.calnobex.commons.util.os.osx.application;

/**
 * Open files handler
 */
public interface OpenFilesHandler {
	/**
	 * Handle open file event
	 * @param event event
	 */
	public void handleOpenFiles(OpenFilesEvent event);
}
