/*
 * Chooses the OsxApplication implementation for the running platform and Java version, falling
 * back to the no-op EMPTY instance off OS X or when creation throws.
 */
package com.calnobex.commons.util.os.osx.application;

import com.calnobex.commons.util.os.Platform;
import com.calnobex.commons.util.os.osx.application.desktop.DesktopOsxApplication;
import com.calnobex.commons.util.os.osx.application.eawt.EawtOsxApplication;

/**
 * Provider for {@link OsxApplication}
 */
public class OsxApplicationProvider {

	public static OsxApplication getApplication() {
		try {
			if (Platform.isOSX()) {
				if (Platform.isJava9OrLate()) {
					return DesktopOsxApplication.getInstance();
				} else {
					return EawtOsxApplication.getInstance();
				}
			}
		} catch (Throwable t) {
			// Any Throwable, including linkage errors, is only printed, so callers still receive a
			// usable no-op.
			t.printStackTrace();
		}
		return OsxApplication.EMPTY;
	}
}
