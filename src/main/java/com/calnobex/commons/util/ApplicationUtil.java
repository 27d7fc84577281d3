package com.calnobex.commons.util;

import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.util.os.Platform;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.jetbrains.annotations.Nullable;

public class ApplicationUtil {
	
	public static File getProjectsFolder() {
		return new File(System.getProperty(resourceStrings[13])).getParentFile();
	}
	
	public static Resource getResource(String... path) {
		final File resourceFile = IOUtils.createFile(getResourceFolder(), path);
		if (resourceFile.exists()) {
			return new FileResource(resourceFile);
		}

		final URL url = getResourceUrl(path);
		if (url != null) {
			return new UrlResource(url);
		}

		return null;
	}
	

	@Nullable
	public static URL getResourceUrl(final String... path) {
		String resourcePath = StringUtil.merge(path, '/');
		resourcePath = resourcePath.replaceAll(resourceStrings[2], "");//NOI18N
		
		return ApplicationUtil.class.getClassLoader().getResource(resourcePath);
	}

	@Deprecated
	public static File getResourceFile(String... path) {
		String dir = Platform.isOSX() ? resourceStrings[11] : resourceStrings[4];
		return IOUtils.createFile(new File(getProjectsFolder(), dir), path);
	}
	
	public static File getInstallationFolder() {
		File applicationFolder = getProjectsFolder().getParentFile();
		if(Platform.isOSX()) {
			applicationFolder = applicationFolder.getParentFile();
			if(applicationFolder.getParent() != null) {
				applicationFolder = applicationFolder.getParentFile();
			}
		}

		return applicationFolder;
	}
	
	public static boolean isInInstallationFolder(File dir) {
		try {
			return dir.getCanonicalPath().startsWith(getInstallationFolder().getCanonicalPath());
		} catch (IOException e) {
			return dir.getAbsolutePath().startsWith(getInstallationFolder().getAbsolutePath());
		}
	}
	
	public static File getUpdateFolder() {
		String updateFolder = System.getProperty(resourceStrings[6]);//NOI18N
		if(StringUtil.isEmpty(updateFolder)) {
			File projectsFolder = getProjectsFolder();
			if (Platform.isOSX()) {
				return projectsFolder.getParentFile();
			}
			return projectsFolder;
		}
		
		return new File(updateFolder);
	}
	
	public static File getApplicationFolder() {
		File projectsFolder = getProjectsFolder();
		if (Platform.isOSX()) {
			return projectsFolder.getParentFile().getParentFile();
		}
		
		return projectsFolder.getParentFile();
	}
	
	public static File getResourceFolder() {
		String resourcePath = Platform.isOSX() ? resourceStrings[1] : resourceStrings[12];
		return new File(getProjectsFolder(), resourcePath);
	}

	
	public static String getInstallerName() {
		return Platform.isOSX() ? resourceStrings[7] : resourceStrings[8];
	}

	public static void startApplication(String appName, String appExec, String[] params) throws IOException {

		File resourceFolder = ApplicationUtil.getApplicationFolder();
		String[] commands;

		String os = System.getProperty(resourceStrings[14]);//NOI18N
		if(os.startsWith(resourceStrings[15])) {
			File changer = IOUtils.createFile(resourceFolder, appName, resourceStrings[5], appExec + resourceStrings[9]);//NOI18N
			commands = new String[] { changer.getCanonicalPath() };
		} else if(os.contains(resourceStrings[10])) {
			commands = new String[] { resourceStrings[3], new File(resourceFolder, appName + resourceStrings[0]).getCanonicalPath() };
		} else {
			commands = new String[] { appExec };
		}

		if(params != null) {
			String[] comArray = new String[commands.length + params.length];
			System.arraycopy(commands, 0, comArray, 0, commands.length);
			System.arraycopy(params, 0, comArray, commands.length,
					params.length);
			commands = comArray;
		}

		Runtime.getRuntime().exec(commands);
	}

	private static final String[] resourceStrings;

	static {
		String[] strings = new String[16];
		int count = unpack("_K8v\u000c_\u0004gT\u0007 \u0007\u0004X+c\u0011\u0003/\u0005c\u0004\u001eZ-h\u0003\u0003O;\u0003\u0013C&\r\u0004Z,g\u00166F\u0017E$b\u0007!\r\u0018D;r\u0003?\u0004\u0014Xfb\u000f4\r\u0018D;r\u0003?\u0004\u0014Xfc\u001a6\u0004_O0c\u0003<K+\u0009#O;i\u0017!\u000b\u0014Y\u0009\u0003O;i\u0017!\u000b\u0014Y\u0008\u0004Y-tL7\u0001\u0003", 4, strings, 0);
		unpack("\u001eYfh\u0003>\r\u0007&C&b\r$\u001b", 7, strings, count);

		resourceStrings = strings;
	}

	// Splits a packed string into segments: the first segment has the given length,
	// each following one is preceded by a char holding its length.
	private static int unpack(String packed, int firstLength, String[] target, int index) {
		int length = firstLength;
		int position = 0;
		while (true) {
			target[index++] = decode(packed.substring(position, position + length));
			position += length;
			if (position >= packed.length()) {
				return index;
			}
			length = packed.charAt(position);
			position++;
		}
	}

	// string constants are stored XOR-encoded
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 113;
					break;
				case 1:
					key = 42;
					break;
				case 2:
					key = 72;
					break;
				case 3:
					key = 6;
					break;
				case 4:
					key = 98;
					break;
				case 5:
					key = 83;
					break;
				default:
					key = 104;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
}
