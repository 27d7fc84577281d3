/*
 * Tests that ApplicationVersion parses, compares, hashes and prints versions, orders qualified
 * versions, and rejects text that is no version.
 */
package com.calnobex.commons.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

public class ApplicationVersionTest {

	@Test
	public void parsesComparesAndPrintsVersions() {
		assertEquals(new ApplicationVersion(1, 2), new ApplicationVersion("1.2"));
		ApplicationVersion parsed = new ApplicationVersion("1.2.5");
		assertEquals(new ApplicationVersion(1, 2, 5), parsed);
		assertEquals(new ApplicationVersion(1, 2, 5).hashCode(), parsed.hashCode());
		assertEquals("1.2.5", parsed.toString());
		assertEquals("1.2beta3", new ApplicationVersion("1.2beta3").toString());
		assertEquals("1.2", new ApplicationVersion("1.2").toString());

		// Expected order: qualified versions come before plain 1.2 (alpha1 before beta3 as
		// strings), then 1.2.5, and 1.3 last.
		List<ApplicationVersion> ordered = Arrays.asList(new ApplicationVersion("1.2alpha1"), new ApplicationVersion("1.2beta3"),
				new ApplicationVersion("1.2"), parsed, new ApplicationVersion("1.3"));
		// These are the same five versions in shuffled order; sorting them must give back the list
		// above.
		List<ApplicationVersion> sorted = Arrays.asList(ordered.get(4), ordered.get(2), ordered.get(0), ordered.get(3), ordered.get(1));
		Collections.sort(sorted);
		assertEquals(ordered, sorted);
	}

	@Test(expected = IllegalStateException.class)
	public void refusesTextThatIsNoVersion() {
		// Text that does not parse is refused with IllegalStateException.
		new ApplicationVersion("version one");
	}
}
