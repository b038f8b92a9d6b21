package com.beltavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test: serves the sample site, launches the manifest's launcher activity,
 * waits for its background work, prints the texts it shows and saves target/start.png.
 * Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppTestSupport.serveSite();
		Context app = RuntimeEnvironment.getApplication();
		// The activity comes from the manifest's launcher entry, so this follows whatever the
		// manifest names.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Lets posted load results land before the texts are read.
		AppTestSupport.settle();
		System.out.println("Started " + launcher.getName());
		for (String text : AppTestSupport.shownTexts(activity.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
		// The target directory must already exist, because FileOutputStream does not create
		// directories.
		AppTestSupport.savePicture(activity, new File("target/start.png"));
		System.out.println("Screen saved to target/start.png");
	}
}
