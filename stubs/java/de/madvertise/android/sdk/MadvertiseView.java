/*
 * Stand-in for the Madvertise ad SDK's MadvertiseView (the ad service is not rebuilt). It is a
 * plain View, inflatable from XML, with no ad to show: once attached to a window it posts
 * onLoaded(false, this) to its listener, so the app's own fallback to the AdMob view runs.
 */
package de.madvertise.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MadvertiseView extends View {

	public interface MadvertiseViewCallbackListener {
		void onLoaded(boolean isAd, MadvertiseView view);

		void onError(Exception exception);

		void onIllegalHttpStatusCode(int statusCode, String message);
	}

	private static String gender;
	private MadvertiseViewCallbackListener listener;

	public MadvertiseView(Context context) {
		super(context);
	}

	public MadvertiseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setGender(String value) {
		gender = value;
	}

	public void setMadvertiseViewCallbackListener(MadvertiseViewCallbackListener listener) {
		this.listener = listener;
	}

	public void removeMadViewCallbackListener() {
		listener = null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onLoaded(false, MadvertiseView.this);
				}
			}
		});
	}
}
