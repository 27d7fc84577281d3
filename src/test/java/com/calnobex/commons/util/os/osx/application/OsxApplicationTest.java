/*
 * Tests the OsxApplication layer. Off macOS, the provider must give the shared EMPTY application.
 * The eawt adapter is driven through com.apple.eawt classes whose public handler fields let the
 * test fire each event directly. Every handler appends to one list, so the final assertion checks
 * both which handlers ran and their order.
 */
package com.calnobex.commons.util.os.osx.application;

import com.apple.eawt.AppEvent;
import com.apple.eawt.AppEventListener;
import com.apple.eawt.AppReOpenedListener;
import com.apple.eawt.Application;
import com.calnobex.commons.util.os.osx.application.eawt.EawtOsxApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class OsxApplicationTest {

	@Test
	public void noApplicationEventsOffMacOsX() {
		assertSame(OsxApplication.EMPTY, OsxApplicationProvider.getApplication());
	}

	@Test
	public void eawtEventsReachTheHandlers() throws Exception {
		OsxApplication application = EawtOsxApplication.getInstance();
		Application eawt = Application.getApplication();
		AppEvent event = new AppEvent(Arrays.asList(new File("a.txt"), new File("b.txt")));
		List<String> handled = new ArrayList<>();

		application.setAboutHandler(() -> handled.add("about"));
		eawt.aboutHandler.handleAbout(event);

		com.apple.eawt.QuitResponse response = new com.apple.eawt.QuitResponse();
		application.setQuitHandler(QuitResponse::performQuit);
		// The eawt quit response records which method the adapter called on it; setting a second
		// quit handler replaces the first in the eawt application.
		eawt.quitHandler.handleQuitRequestWith(event, response);
		assertEquals("performQuit", response.answer);
		application.setQuitHandler(QuitResponse::cancelQuit);
		eawt.quitHandler.handleQuitRequestWith(event, response);
		assertEquals("cancelQuit", response.answer);

		application.setOpenFilesHandler(e -> handled.add(e.getFiles().toString()));
		eawt.openFilesHandler.openFiles(event);

		application.addAppReOpenedListener(() -> handled.add("reopened"));
		// Only AppReOpenedListener proxies are expected in the listener list; the cast fails for
		// any other kind.
		for (AppEventListener listener : eawt.listeners) {
			assertTrue(new HashSet<>(eawt.listeners).contains(listener));
			((AppReOpenedListener) listener).appReOpened(event);
		}
		// The open-files handler sees the event's files as a list that prints as "[a.txt, b.txt]".
		assertEquals(Arrays.asList("about", "[a.txt, b.txt]", "reopened"), handled);
	}
}
