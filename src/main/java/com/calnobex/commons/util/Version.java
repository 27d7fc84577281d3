/*
 * Base for comparable version types; it provides only the shared rule for comparing qualifiers
 * such as "alpha1" and "beta3".
 */
package com.calnobex.commons.util;

public abstract class Version implements Comparable<Version> {

	/**
	 * Compares two qualifiers: null and "" both mean none, and no qualifier sorts after any qualifier
	 * (1.2beta3 &lt; 1.2); two qualifiers compare as strings.
	 */
	protected static int compareModifiers(String modifier, String otherModifier) {
		if (StringUtil.isEmpty(modifier)) {
			return StringUtil.isEmpty(otherModifier) ? 0 : 1;
		}
		if (StringUtil.isEmpty(otherModifier)) {
			return -1;
		}
		// Plain string order applies, so "alpha1" < "beta3", but "beta10" < "beta9".
		return modifier.compareTo(otherModifier);
	}
}
