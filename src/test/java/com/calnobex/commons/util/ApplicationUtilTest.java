/*
 * Tests ApplicationUtil's folder layout, resource lookup and process launch by pointing user.dir
 * at a temporary tree. user.dir is set to root/app/projects, and the tests check which folders
 * ApplicationUtil derives from it. After each test, user.dir is restored and update.folder
 * cleared, so the system properties do not leak into other tests.
 */
package com.calnobex.commons.util;

import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.util.os.PlatformTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static org.junit.Assert.*;

public class ApplicationUtilTest {

	@Rule
	public TemporaryFolder temporary = new TemporaryFolder();

	private String userDir;
	private File root;

	@Before
	public void setProjectsFolder() throws Exception {
		userDir = System.getProperty("user.dir");
		// The root is made canonical, so the equality checks against derived folders do not depend
		// on symbolic links in the temporary path.
		root = temporary.getRoot().getCanonicalFile();
		System.setProperty("user.dir", new File(root, "app/projects").getPath());
	}

	@After
	public void restore() {
		System.setProperty("user.dir", userDir);
		System.clearProperty("update.folder");
	}

	@Test
	public void foldersFollowTheProjectsFolder() {
		File app = new File(root, "app");
		// With user.dir at root/app/projects, the projects folder is expected to be root/app, and
		// the application and installation folders are expected to be root.
		assertEquals(app, ApplicationUtil.getProjectsFolder());
		assertEquals(new File(app, "resources"), ApplicationUtil.getResourceFolder());
		assertEquals(root, ApplicationUtil.getApplicationFolder());
		assertEquals(root, ApplicationUtil.getInstallationFolder());
		assertEquals(app, ApplicationUtil.getUpdateFolder());
		// The update.folder property overrides the default of root/app.
		System.setProperty("update.folder", "/opt/updates");
		assertEquals(new File("/opt/updates"), ApplicationUtil.getUpdateFolder());

		assertTrue(ApplicationUtil.isInInstallationFolder(new File(app, "data")));
		// The file system root lies outside root, so it does not count as inside the installation
		// folder.
		assertFalse(ApplicationUtil.isInInstallationFolder(new File("/")));
		assertEquals("installer.exe", ApplicationUtil.getInstallerName());
	}

	@Test
	public void resourcesComeFromTheFolderThenTheClassPath() throws Exception {
		File file = new File(root, "app/resources/texts/hello.txt");
		assertTrue(file.getParentFile().mkdirs());
		Files.write(file.toPath(), "hello".getBytes(StandardCharsets.UTF_8));
		// Path elements are resolved under root/app/resources; an existing file there comes back
		// as a FileResource.
		Resource fromFolder = ApplicationUtil.getResource("texts", "hello.txt");
		assertTrue(fromFolder instanceof FileResource);
		assertEquals("hello", IOUtils.load(fromFolder.openStream()));

		// Nothing lies at this name in the resource folder, so the lookup is expected to reach the
		// class path and return a UrlResource; a name found in neither gives null.
		Resource fromClassPath = ApplicationUtil.getResource("/languages/de");
		assertTrue(fromClassPath instanceof UrlResource);
		assertFalse(IOUtils.load(fromClassPath.openStream()).isEmpty());

		assertNull(ApplicationUtil.getResource("texts", "missing.txt"));
	}

	@Test
	public void startsTheApplicationWithItsParameters() throws Exception {
		File record = new File(root, "record.txt");
		File script = new File(root, "start.sh");
		// The script writes its arguments to record.txt, so the test sees exactly what
		// startApplication passed; awaitContent polls because the process runs on its own.
		Files.write(script.toPath(), ("#!/bin/sh\necho \"$@\" > " + record + "\n").getBytes(StandardCharsets.UTF_8));
		assertTrue(script.setExecutable(true));

		ApplicationUtil.startApplication("app", script.getPath(), new String[]{"one", "two"});
		assertEquals("one two\n", PlatformTest.awaitContent(record));
	}
}
