/*
 * Tests RetryHandler built with a retry count, a 1 ms sleep, a predicate that retries only
 * IOException, and a listener that records each retried failure. failTwice throws on its first two
 * calls and returns "done" on the third. The calls counter and the told list show how many
 * attempts and notifications happened.
 */
package com.calnobex.commons.util.retry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class RetryHandlerTest {

	private final List<Throwable> told = new ArrayList<>();
	private int calls;

	private RetryHandler handler(int retryCount) {
		return new RetryHandler.RetryHandlerBuilder()
				.setRetryCount(retryCount)
				.setSleepMs(1)
				.setRetryPredicate(t -> t instanceof IOException)
				.setRetryListener(told::add)
				.build();
	}

	private String failTwice() throws IOException {
		if (++calls <= 2) {
			throw new IOException("failure " + calls);
		}
		return "done";
	}

	@Test
	public void retriesUntilTheCallSucceeds() throws Exception {
		// Three retries allow up to four attempts; two failures and then success make three calls
		// and two listener notifications.
		assertEquals("done", handler(3).request(this::failTwice));
		assertEquals(3, calls);
		assertEquals(2, told.size());
	}

	@Test
	public void throwsTheLastFailureWhenRetriesRunOut() throws Exception {
		try {
			// One retry allows two attempts, both failing, so the second failure is the one
			// thrown.
			handler(1).request(this::failTwice);
			fail();
		} catch (IOException e) {
			assertEquals("failure 2", e.getMessage());
		}
	}

	@Test
	public void throwsAtOnceWhatIsNotRetryable() throws Exception {
		try {
			handler(3).request(() -> {
				calls++;
				throw new IllegalStateException("no retry");
			});
			fail();
		} catch (IllegalStateException e) {
			// A failure the predicate rejects ends the request after one call, without telling the
			// listener.
			assertEquals(1, calls);
			assertTrue(told.isEmpty());
		}
	}

	@Test
	public void builderRefusesInvalidSettings() {
		RetryHandler.RetryHandlerBuilder builder = new RetryHandler.RetryHandlerBuilder();
		assertRefused(() -> builder.setRetryCount(-1), "Retry count must not be negative");
		assertRefused(() -> builder.setSleepMs(-1), "Sleep time must not be negative");
		assertRefused(() -> builder.setRetryPredicate(null), "Retry predicate must not be null");
		assertRefused(() -> builder.setRetryListener(null), "Retry listener must not be null");
	}

	private static void assertRefused(Runnable setting, String message) {
		try {
			setting.run();
			fail(message);
		} catch (IllegalArgumentException | NullPointerException e) {
			assertEquals(message, e.getMessage());
		}
	}
}
