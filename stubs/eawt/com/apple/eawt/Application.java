/* Stand-in for com.apple.eawt.Application of Apple's Java 8, for the tests only: it keeps the handlers it is given so that a test can fire them. */
package com.apple.eawt;

import java.util.ArrayList;
import java.util.List;

public class Application {
	private static final Application application = new Application();

	public AboutHandler aboutHandler;
	public QuitHandler quitHandler;
	public OpenFilesHandler openFilesHandler;
	public final List<AppEventListener> listeners = new ArrayList<>();

	public static Application getApplication() {
		return application;
	}

	public void setAboutHandler(AboutHandler handler) {
		aboutHandler = handler;
	}

	public void setQuitHandler(QuitHandler handler) {
		quitHandler = handler;
	}

	public void setOpenFileHandler(OpenFilesHandler handler) {
		openFilesHandler = handler;
	}

	public void addAppEventListener(AppEventListener listener) {
		listeners.add(listener);
	}
}
