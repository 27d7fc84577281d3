package com.calnobex.commons.util;

public class DataUtil {
	
	public static final int MAX_URL_LENGTH = 2063;
	private static final String dataLinkPrefix = decode("\u0008\u001dmU8");
	
	private DataUtil() {
	}

	public static boolean isDataLink(String link) {
		return link.startsWith(dataLinkPrefix);
	}

	public static String shortLink(final String url) {
		if (StringUtil.isEmpty(url)) {
			return null;
		}

		if (isDataLink(url)) {
			int position = url.indexOf(",");
			if (position > 5) {
				return url.substring(0, position);
			}
		}

		return StringUtil.CutUtil.shorterAndDotted(url, MAX_URL_LENGTH);
	}

	// string constants are stored XOR-encoded
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 108;
					break;
				case 1:
					key = 124;
					break;
				case 2:
					key = 25;
					break;
				case 3:
					key = 52;
					break;
				case 4:
					key = 2;
					break;
				case 5:
					key = 118;
					break;
				default:
					key = 12;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
