/*
 * Adapts Apple's com.apple.eawt.Application to OsxApplication without a compile-time dependency on
 * it. The singleton fetches the eawt application reflectively once. Each setter registers, through
 * ReflectionUtils, a proxy of the matching eawt handler interface whose consumer gets the raw eawt
 * call arguments and forwards them to the given handler. Registration failures are printed, not
 * thrown, so a failed registration only leaves that handler unset.
 */
package com.calnobex.commons.util.os.osx.application.eawt;

import com.calnobex.commons.util.ReflectionUtils;
import com.calnobex.commons.util.os.osx.application.AboutHandler;
import com.calnobex.commons.util.os.osx.application.AppReOpenedListener;
import com.calnobex.commons.util.os.osx.application.OpenFilesEvent;
import com.calnobex.commons.util.os.osx.application.OpenFilesHandler;
import com.calnobex.commons.util.os.osx.application.OsxApplication;
import com.calnobex.commons.util.os.osx.application.QuitHandler;
import com.calnobex.commons.util.os.osx.application.QuitResponse;

import java.io.File;
import java.util.List;
import java.util.function.Consumer;

/**
 * {@link OsxApplication} over com.apple.eawt.Application, which exists only in Apple's Java 8, reached through reflection.
 */
public class EawtOsxApplication implements OsxApplication {
	private static final String EAWT = "com.apple.eawt.";

	/**
	 * Created lazily under the class lock; if the constructor throws (no eawt class), the field
	 * stays null and a later call tries again.
	 */
	private static EawtOsxApplication instance;

	private final Object target;

	public static synchronized EawtOsxApplication getInstance() throws Exception {
		if (instance == null) {
			instance = new EawtOsxApplication();
		}
		return instance;
	}

	private EawtOsxApplication() throws Exception {
		target = Class.forName(EAWT + "Application").getMethod("getApplication").invoke(null);
	}

	@Override
	public void setAboutHandler(AboutHandler aboutHandler) {
		register("setAboutHandler", "AboutHandler", null, args -> aboutHandler.handleAbout());
	}

	@Override
	public void setQuitHandler(QuitHandler quitHandler) {
		// The eawt quit callback receives the event and a response object, so args[1] is the
		// response; the wrapper forwards performQuit and cancelQuit to it reflectively.
		register("setQuitHandler", "QuitHandler", null, args -> quitHandler.handleQuit(new QuitResponse() {
			@Override
			public void performQuit() {
				call("performQuit", args[1]);
			}

			@Override
			public void cancelQuit() {
				call("cancelQuit", args[1]);
			}
		}));
	}

	@Override
	public void setOpenFilesHandler(OpenFilesHandler openFilesHandler) {
		// The eawt setter is named setOpenFileHandler, singular, while its interface is
		// OpenFilesHandler; args[0] is the event whose getFiles gives the list.
		register("setOpenFileHandler", "OpenFilesHandler", null, args -> {
			@SuppressWarnings("unchecked")
			List<File> files = (List<File>) call("getFiles", args[0]);
			// call returns null when getFiles fails, and then the handler is not called.
			if (files != null) {
				openFilesHandler.handleOpenFiles(new OpenFilesEvent(files));
			}
		});
	}

	@Override
	public void addAppReOpenedListener(AppReOpenedListener appReOpenedListener) {
		// addAppEventListener takes the general listener type; limiting the consumer to
		// appReOpened keeps any other method of the proxied interface from reaching the listener.
		register("addAppEventListener", "AppReOpenedListener", new String[]{"appReOpened"}, args -> appReOpenedListener.reopened());
	}

	/**
	 * Any failure is printed and turned into null, so the proxy callbacks that use this never
	 * throw.
	 */
	private static Object call(String methodName, Object receiver) {
		try {
			return ReflectionUtils.invokeMethod(methodName, receiver);
		} catch (Throwable t) {
			t.printStackTrace();
			return null;
		}
	}

	private void register(String methodName, String interfaceName, String[] handlerNames, Consumer<Object[]> consumer) {
		try {
			ReflectionUtils.invokeMethodWithParams(methodName, target, new String[]{EAWT + interfaceName}, handlerNames, consumer);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
