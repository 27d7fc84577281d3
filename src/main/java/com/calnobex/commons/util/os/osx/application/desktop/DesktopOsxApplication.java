package com.calnobex.commons.util.os.osx.application.desktop;

import com.calnobex.commons.util.ReflectionUtils;
import com.calnobex.commons.util.os.osx.application.AboutHandler;
import com.calnobex.commons.util.os.osx.application.AppReOpenedListener;
import com.calnobex.commons.util.os.osx.application.OpenFilesEvent;
import com.calnobex.commons.util.os.osx.application.OpenFilesHandler;
import com.calnobex.commons.util.os.osx.application.OsxApplication;
import com.calnobex.commons.util.os.osx.application.QuitHandler;
import com.calnobex.commons.util.os.osx.application.QuitResponse;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nullable;

public class DesktopOsxApplication implements OsxApplication {
	private final Object target;

	private static DesktopOsxApplication instance;

	private static final String[] STRINGS;

	// Decodes the string table: length-prefixed segments, each XOR-ed with a repeating key
	static {
		String[] decoded = new String[12];
		int count = 0;
		String[] sources = new String[]{"\u0000\\\u0010Ndo3\u001e\u0013\u0002J9e0\u0005MH`:k*,T\nJ9F%\u0004Y\nJ8\u0008\rX\u0012i#b!\u0019\u000e\u0019X\u0012~?g0\"\\\u0008K&k6$\u0000\\\u0010Ndo3\u001e\u0013\u0002J9e0\u0005MHn:~\u0016\u000fR\u0016J$k &T\u0015[/`!\u0018\u001c\u0000\\\u0010Ndo3\u001e\u0013\u0002J9e0\u0005MH~?g0\"\\\u0008K&k6\u0010\u0000\\\u0010Ndo3\u001e\u0013\"J9e0\u0005M\u000b\u000bM\u0016}/a4\u000fS\u0003K\u000f\u0019X\u0012n(a1\u001eu\u0007A.b!\u0018\u001d\u0000\\\u0010Ndo3\u001e\u0013\u0002J9e0\u0005MHn(a1\u001eu\u0007A.b!\u0018\u0012\u0019X\u0012`:k*,T\nJ\u0002o*\u000eQ\u0003]", "\rX\u0012k/}/\u001eR\u0016\u0013\u000bY\u0002n:~\u0001\u001cX\u0008[\u0006g7\u001eX\u0008J8"};
		char[] firstLengths = new char[]{'!', '\n'};
		for (int part = 0; part < sources.length; part++) {
			String source = sources[part];
			int pos = 0;
			char length = firstLengths[part];
			while (true) {
				char[] chars = source.substring(pos, pos + length).toCharArray();
				for (int index = 0; index < chars.length; index++) {
					int key;
					switch (index % 7) {
						case 0:
							key = 106;
							break;
						case 1:
							key = 61;
							break;
						case 2:
							key = 102;
							break;
						case 3:
							key = 47;
							break;
						case 4:
							key = 74;
							break;
						case 5:
							key = 14;
							break;
						default:
							key = 68;
							break;
					}
					chars[index] = (char) (chars[index] ^ key);
				}
				decoded[count++] = new String(chars).intern();
				pos += length;
				if (pos >= source.length()) {
					break;
				}
				length = source.charAt(pos);
				pos++;
			}
		}
		STRINGS = decoded;
	}

	public static synchronized DesktopOsxApplication getInstance() throws Exception {
		if (instance == null) {
			instance = new DesktopOsxApplication();
		}
		return instance;
	}

	private DesktopOsxApplication() throws Exception {

		Class<?> targetClass = Class.forName(STRINGS[5]);
		Method instanceMethod = targetClass.getMethod(STRINGS[10]);
		target = instanceMethod.invoke(null);
	}

	@Override
	public void setAboutHandler(AboutHandler aboutHandler) {
		registerHandler(STRINGS[7], STRINGS[8], args -> aboutHandler.handleAbout());
	}

	@Override
	public void setQuitHandler(QuitHandler quitHandler) {
		registerHandler(STRINGS[2], STRINGS[4], args -> quitHandler.handleQuit(new QuitResponse() {
			private final String[] methodNames;

			// Decodes the response method names
			{
				String[] decoded = new String[2];
				int count = 0;
				String source = "=ACsG{\u0005\u001cQXa\n.E_vMe98ME";
				int pos = 0;
				char length = '\u000b';
				while (true) {
					char[] chars = source.substring(pos, pos + length).toCharArray();
					for (int index = 0; index < chars.length; index++) {
						int key;
						switch (index % 7) {
							case 0:
								key = 77;
								break;
							case 1:
								key = 36;
								break;
							case 2:
								key = 49;
								break;
							case 3:
								key = 21;
								break;
							case 4:
								key = 40;
								break;
							case 5:
								key = 9;
								break;
							default:
								key = 104;
								break;
						}
						chars[index] = (char) (chars[index] ^ key);
					}
					decoded[count++] = new String(chars).intern();
					pos += length;
					if (pos >= source.length()) {
						break;
					}
					length = source.charAt(pos);
					pos++;
				}
				methodNames = decoded;
			}

			@Override
			public void performQuit() {
				invokeSelector(methodNames[0], args[1]);
			}

			@Override
			public void cancelQuit() {
				invokeSelector(methodNames[1], args[1]);
			}
		}));
	}

	@Override
	public void setOpenFilesHandler(OpenFilesHandler openFilesHandler) {
		registerHandler(STRINGS[9], STRINGS[0], args -> {
			List<File> filesToOpen = (List<File>) invokeSelector(STRINGS[1], args[0]);
			if (filesToOpen != null) {
				openFilesHandler.handleOpenFiles(new OpenFilesEvent(filesToOpen));
			}
		});
	}

	@Override
	public void addAppReOpenedListener(AppReOpenedListener appReOpenedListener) {
		registerHandlerWithArg(STRINGS[11], STRINGS[3], STRINGS[6], args -> appReOpenedListener.reopened());
	}

	@Nullable
	private Object invokeSelector(String selector, Object receiver) {
		try {
			return ReflectionUtils.invokeMethod(selector, receiver);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		return null;
	}

	private void registerHandler(String name, String additionalInterface, Consumer<Object[]> consumer) {
		try {
			ReflectionUtils.invokeMethodWithParams(name, target, new String[]{additionalInterface}, consumer);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	private void registerHandlerWithArg(String name, String additionalInterface, String handlerName, Consumer<Object[]> consumer) {
		try {
			ReflectionUtils.invokeMethodWithParams(name, target, new String[]{additionalInterface}, new String[]{handlerName}, consumer);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
