/*
 * Tests several small utilities: AdjustableSemaphore when its limit changes while threads wait,
 * Aggregator and CompositePrecondition, ClipboardUtil against the system clipboard, DataUtil's
 * link shortening, and UnicodeURL's ASCII form. The semaphore test uses helper threads that block
 * in acquire, and it polls their states.
 */
package com.calnobex.commons.util;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.util.Arrays;
import java.util.function.Predicate;

import org.junit.Test;

import static org.junit.Assert.*;

public class UtilTest {

	@Test
	public void semaphoreFollowsItsAdjustedLimit() throws Exception {
		AdjustableSemaphore semaphore = new AdjustableSemaphore();
		semaphore.setMaxPermits(1);
		semaphore.acquire();
		// With a limit of 1 and its one permit taken, this thread must block; raising the limit to
		// 2 adds a permit and lets it finish.
		Thread waiting = startAcquiring(semaphore);
		awaitState(waiting, Thread.State.WAITING);
		semaphore.setMaxPermits(2);
		waiting.join(5000);
		assertEquals(Thread.State.TERMINATED, waiting.getState());

		// The limit is lowered to 1 while two permits are held, and then both are released. That
		// leaves exactly one free permit: the main thread takes it, and a new acquirer must block.
		semaphore.setMaxPermits(1);
		semaphore.release();
		semaphore.release();
		semaphore.acquire();
		Thread overLimit = startAcquiring(semaphore);
		awaitState(overLimit, Thread.State.WAITING);
		// Interrupting ends the blocked thread, which swallows the InterruptedException, so no
		// thread outlives the test.
		overLimit.interrupt();

		try {
			semaphore.setMaxPermits(0);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("Max permits must be positive: 0", e.getMessage());
		}
	}

	private static Thread startAcquiring(AdjustableSemaphore semaphore) {
		Thread thread = new Thread(() -> {
			try {
				semaphore.acquire();
			} catch (InterruptedException e) {
				// stopped by the test
			}
		});
		thread.start();
		return thread;
	}

	private static void awaitState(Thread thread, Thread.State state) throws InterruptedException {
		// Polls every 10 ms for about five seconds at most; the assertion after the loop fails if
		// the state never came.
		for (int i = 0; i < 500 && thread.getState() != state; i++) {
			Thread.sleep(10);
		}
		assertEquals(state, thread.getState());
	}

	@Test
	public void aggregatorSumsAndPreconditionNeedsEveryPredicate() {
		// Folds 1, 2 and 3 from 0 with sumLong, giving 6.
		assertEquals(Long.valueOf(6), Aggregator.reduce(Arrays.asList(1L, 2L, 3L), 0L, Aggregator.sumLong()));

		Predicate<String> notEmpty = s -> !s.isEmpty();
		Predicate<String> shortText = s -> s.length() < 4;
		// The precondition passes only when every predicate passes: "" fails notEmpty, and "abcd"
		// fails shortText.
		CompositePrecondition<String> precondition = new CompositePrecondition<>(notEmpty, shortText);
		assertTrue(precondition.test("abc"));
		assertFalse(precondition.test(""));
		assertFalse(precondition.test("abcd"));
	}

	@Test
	public void clipboardIsEmptyOnlyWithoutText() {
		// This needs a display with a system clipboard; an empty string is treated as no text.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("text"), null);
		assertFalse(ClipboardUtil.isClipboardEmpty());
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(""), null);
		assertTrue(ClipboardUtil.isClipboardEmpty());
	}

	@Test
	public void dataLinksAndLongUrlsAreShortened() {
		assertTrue(DataUtil.isDataLink("data:text/plain;base64,aGk="));
		assertFalse(DataUtil.isDataLink("http://example.com"));
		// A data link is shortened to everything before the first comma.
		assertEquals("data:text/plain;base64", DataUtil.shortLink("data:text/plain;base64,aGk="));

		char[] path = new char[3000];
		Arrays.fill(path, 'a');
		String shortened = DataUtil.shortLink("http://example.com/" + new String(path));
		// The 3019-character URL is cut to MAX_URL_LENGTH with "..." at the end, keeping its
		// start.
		assertEquals(DataUtil.MAX_URL_LENGTH, shortened.length());
		assertTrue(shortened.startsWith("http://example.com/aaa"));
		assertTrue(shortened.endsWith("aaa..."));

		assertEquals("http://example.com/a", DataUtil.shortLink("http://example.com/a"));
		assertNull(DataUtil.shortLink(null));
		// Null and empty input both give null.
		assertNull(DataUtil.shortLink(""));
	}

	@Test
	public void unicodeUrlKeepsUserPortAndEscapes() {
		// The user info, port, existing %20 escape and fragment are kept; only the host goes to
		// punycode, and ж and я are percent-encoded.
		assertEquals("https://user@xn--e1afmkfd.xn--p1ai:8080/a%20b/%D0%B6#%D1%8F",
				new UnicodeURL("https://user@пример.рф:8080/a%20b/ж#я").toAsciiString());
	}
}
