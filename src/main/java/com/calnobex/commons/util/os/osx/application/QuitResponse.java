package com.calnobex.commons.util.os.osx.application;

/**
 * Response on {@link QuitHandler#handleQuit(QuitResponse)}
 */
public abstract class QuitResponse {
	/**
	 * Perform application quit
	 */
	public abstract void performQuit();

	/**
	 * Cancel quit
	 */
	public abstract void cancelQuit();
}
