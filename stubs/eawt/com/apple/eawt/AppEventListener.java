/* Stand-in for com.apple.eawt.AppEventListener of Apple's Java 8, for the tests only. */
package com.apple.eawt;

public interface AppEventListener {
}
