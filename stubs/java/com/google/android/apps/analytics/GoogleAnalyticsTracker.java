/* Stand-in for the Google Analytics tracker (the service is not rebuilt): a singleton that sends nothing. */
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {
	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void startNewSession(String accountId, Context context) {
	}

	/**
	 * Always false; the real tracker gives true when a dispatch starts.
	 */
	public boolean dispatch() {
		return false;
	}

	public void trackEvent(String category, String action, String label, int value) {
	}

	public void trackPageView(String page) {
	}

	public void stopSession() {
	}
}
