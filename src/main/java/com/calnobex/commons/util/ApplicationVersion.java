package com.calnobex.commons.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApplicationVersion extends Version {

	public static final Pattern VERSION_PATTERN= Pattern.compile(decode("V\u0005*2\u000cR5V\u0005*2\u000cR5Aq\u0012]\u000f'3\"=d0"));

	private final int major;
	private final int minor;
	private final int build;
	private final String qualifier;

	ApplicationVersion(String version) {

		Matcher matcher = VERSION_PATTERN.matcher(version);
		matcher.matches();
		
		this.major = Integer.parseInt(matcher.group(1));
		this.minor = Integer.parseInt(matcher.group(2));
		this.qualifier = matcher.group(3);
		
		String buildString = matcher.group(4);
		this.build = StringUtil.isEmpty(buildString) ? 0 : Integer.parseInt(buildString);
	}

	public ApplicationVersion(int major, int minor) {
		this(major, minor, 0);
	}

	public ApplicationVersion(int major, int minor, int build) {
		this.major = major;
		this.minor = minor;
		this.build = build;
		this.qualifier = null;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other instanceof ApplicationVersion) {
			return compareTo((ApplicationVersion) other) == 0;
		}
		return false;
	}

	@Override
	public int hashCode() {
		int result = major;
		result = result * 31 + minor;
		result = result * 31 + (!StringUtil.isEmpty(qualifier) ? qualifier.hashCode() : 0);
		result = result * 31 + build;
		
		return result;
	}

	@Override
	public int compareTo(Version _other) {
		final ApplicationVersion other = (ApplicationVersion) _other;
		
		if (major != other.major) {
			return major - other.major;
		} else if (minor != other.minor){
			return minor - other.minor;
		}
		
		final int comparedModifiers = compareModifiers(qualifier, other.qualifier);
		if (comparedModifiers != 0) {
			return comparedModifiers;
		}
		
		return build - other.build;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		result.append(major);
		result.append('.');
		result.append(minor);
		if (StringUtil.isEmpty(qualifier)) {
			if (build <= 0) {
				return result.toString();
			}
			result.append('.').append(build);
		} else {
			result.append(qualifier);
			if (build > 0) {
				result.append(build);
			}		
		}
		return result.toString();
	}

	// string constants are stored XOR-encoded
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 7) {
				case 0:
					key = 126;
					break;
				case 1:
					key = 89;
					break;
				case 2:
					key = 78;
					break;
				case 3:
					key = 25;
					break;
				case 4:
					key = 37;
					break;
				case 5:
					key = 14;
					break;
				default:
					key = 27;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
