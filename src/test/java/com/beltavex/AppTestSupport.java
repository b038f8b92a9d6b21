package com.beltavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import stubs.WebStandIn;

/** What the tests and the start share: the web stand-in, background tasks run in turn, the screen. */
public final class AppTestSupport {
	/**
	 * Only static helpers; never instantiated.
	 */
	private AppTestSupport() {
	}

	/**
	 * Serves stubs/site and runs each AsyncTask's background work as soon as it is started, so a
	 * screen has its data once the main looper is idle.
	 */
	public static void serveSite() throws IOException {
		WebStandIn.start(new File("stubs/site"));
		// Runnable::run does background work on the calling thread. The results are still posted
		// to the main looper, so settle is needed.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Reports no network, as a phone with internet switched off. */
	public static void networkOff() {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the app sees "no internet".
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	/** Runs what the main thread has queued (posted results, ad callbacks). */
	public static void settle() {
		// Runs only what is due now. Delayed posts stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the shown TextViews (buttons included) under the view, in layout order. */
	public static List<String> shownTexts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// A hidden view hides its whole subtree, so its children are not visited.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, so blank cells do not appear in the lists.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}

	/** Draws the activity's window into a PNG file (needs @GraphicsMode(NATIVE)). */
	public static void savePicture(Activity activity, File file) throws IOException {
		View root = activity.getWindow().getDecorView();
		// The root must be laid out. A width or height of 0 makes createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
