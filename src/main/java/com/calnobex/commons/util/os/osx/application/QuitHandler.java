package com.calnobex.commons.util.os.osx.application;

/**
 * Called to let the handler to decide whether the application should quit.
 * You must call either {@link QuitResponse#performQuit()} or {@link QuitResponse#cancelQuit()}
 */
public interface QuitHandler {
	public void handleQuit(QuitResponse response);
}
