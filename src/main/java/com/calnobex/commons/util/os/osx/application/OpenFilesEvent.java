package com.calnobex.commons.util.os.osx.application;

import java.io.File;
import java.util.List;

/**
 * Open files event
 */
public class OpenFilesEvent {

	private final List<File> files;

	public OpenFilesEvent(List<File> files) {
		this.files = files;
	}

	/**
	 * @return files to open
	 */
	public List<File> getFiles() {
		return files;
	}
}
