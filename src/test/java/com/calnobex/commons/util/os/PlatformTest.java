/*
 * Tests Platform on a Linux machine: OS detection and Java version parsing, key strokes, running
 * processes, the distribution name, and opening files, folders and URLs. Opening returns before
 * the work is done, so helpers poll for up to five seconds. File opening is checked through a file
 * the opened script writes. Folder and URL opening are checked through a log named by the
 * XDG_OPEN_LOG environment variable, which holds one requested target per line.
 */
package com.calnobex.commons.util.os;

import com.calnobex.commons.util.UnicodeURL;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.KeyStroke;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class PlatformTest {

	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();

	/** Waits up to five seconds for a process to write the file, and returns what it holds. */
	public static String awaitContent(File file) throws Exception {
		// file.length() is 0 both while the file is missing and while it is still empty; a file
		// still missing after the wait makes readAllBytes throw.
		for (int i = 0; i < 500 && file.length() == 0; i++) {
			Thread.sleep(10);
		}
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/** Waits up to five seconds for the xdg-open stand-in to be asked for the text. */
	private static void awaitOpened(String text) throws Exception {
		// XDG_OPEN_LOG must be set, or new File(null) throws NullPointerException.
		File log = new File(System.getenv("XDG_OPEN_LOG"));
		for (int i = 0; i < 500; i++) {
			// Whole lines are compared, so the text must match one line exactly.
			if (log.exists() && Files.readAllLines(log.toPath(), StandardCharsets.UTF_8).contains(text)) {
				return;
			}
			Thread.sleep(10);
		}
		fail("xdg-open was not asked for " + text);
	}

	@Test
	public void detectsThisPlatform() {
		assertTrue(Platform.isLinux());
		assertFalse(Platform.isWindows());
		assertFalse(Platform.isOSX());
		assertEquals("unknown", Platform.getPlatformType().getName());
		assertTrue(Platform.isJava9OrLate());
		// A "1.x" version gives its second number and a newer one its first: 1.8.0_292 gives 8,
		// 17.0.2 gives 17, and a bare 9 gives 9.
		assertEquals(8, Platform.parseJavaVersion("1.8.0_292"));
		assertEquals(17, Platform.parseJavaVersion("17.0.2"));
		assertEquals(9, Platform.parseJavaVersion("9"));
	}

	@Test
	public void keyStrokes() {
		// The result matches KeyStroke.getKeyStroke, and text that does not parse gives null.
		assertEquals(KeyStroke.getKeyStroke("control S"), Platform.getKeyStroke("control S"));
		assertEquals("Ctrl", Platform.getCtrlKeyName());
		assertNull(Platform.getKeyStroke("no such key"));
	}

	@Test(timeout = 10000)
	public void executeGivesExitCodeAndOutput() throws Exception {
		// The return code is the process's exit code, and the output is its standard output,
		// newline included.
		Platform.ExecuteResult result = Platform.execute("sh", "-c", "echo hi; exit 3");
		assertEquals(3, result.getReturnCode());
		assertEquals("hi\n", result.getOutput());

		// more output than the pipe holds
		result = Platform.execute("sh", "-c", "yes | head -c 200000");
		assertEquals(0, result.getReturnCode());
		assertEquals(200000, result.getOutput().length());
	}

	@Test
	public void linuxDistributiveNameIsTheLsbDescription() throws Exception {
		// This expects lsb_release to be installed; the distribution name must equal its trimmed
		// description.
		String description = Platform.execute("lsb_release", "-s", "-d").getOutput().trim();
		assertFalse(description.isEmpty());
		assertEquals(description, Platform.getLinuxDistributiveName());
	}

	@Test
	public void openRunsTheFile() throws Exception {
		File marker = new File(temporary.getRoot(), "marker");
		File script = temporary.newFile("script.sh");
		Files.write(script.toPath(), ("echo ran > " + marker + "\n").getBytes(StandardCharsets.UTF_8));
		assertTrue(script.setExecutable(true));
		// Opening an executable script runs it, which writes "ran" to the marker file.
		Platform.open(script);
		assertEquals("ran\n", awaitContent(marker));
	}

	@Test
	public void foldersOpenInTheFileManager() throws Exception {
		File folder = temporary.newFolder("shown");
		Platform.openFolder(folder);
		awaitOpened(folder.getCanonicalPath());

		File selectedIn = temporary.newFolder("selected");
		// The file itself need not exist; its parent folder is what the log must show.
		Platform.openFolderAndSelectFile(new File(selectedIn, "file.txt"));
		awaitOpened(selectedIn.getCanonicalPath());
	}

	@Test
	public void urlOpensInTheBrowserInAsciiForm() throws Exception {
		Platform.openURL(new UnicodeURL("http://пример.рф/путь?q=ключ"));
		// The browser is expected to get the ASCII form: a punycode host with the path and query
		// percent-encoded.
		awaitOpened("http://xn--e1afmkfd.xn--p1ai/%D0%BF%D1%83%D1%82%D1%8C?q=%D0%BA%D0%BB%D1%8E%D1%87");
	}
}
