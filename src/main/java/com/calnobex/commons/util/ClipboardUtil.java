/*
 * Reports whether the system clipboard holds no usable text. Absent contents, non-text data, a
 * null or empty string and read failures all count as empty.
 */
package com.calnobex.commons.util;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class ClipboardUtil {

	private ClipboardUtil() {
	}

	/**
	 * Checks if the system clipboard contents is empty or not
	 * 
	 */
	public static synchronized boolean isClipboardEmpty() {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable contents = clipboard.getContents(null);
		boolean hasTransferableText = (contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
		if (!hasTransferableText) {
			return true;
		}
		try {
			// The cast holds because stringFlavor data is delivered as a String.
			String text = (String) contents.getTransferData(DataFlavor.stringFlavor);
			return text == null || text.equals("");
		} catch (UnsupportedFlavorException | IOException e) {
			return true;
		}
	}
}
