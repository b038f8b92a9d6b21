/*
 * Checks that picking the second gallery thumbnail previews that image, updates the counter from
 * 1/16 to 2/16 and sets the image as the system wallpaper. Native graphics mode makes bitmaps hold
 * real pixels, so images are compared by one pixel colour decoded from the p2 resource.
 */
package com.beltavex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorroto.espanyol.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityWallpaperTest {

	@Test
	public void secondThumbnailIsPreviewedNumberedAndSetAsWallpaper() {
		// Runs AsyncTask work on the calling thread; this test does not call serveSite, so it sets
		// the executor itself.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ActivityWallpaper activity = Robolectric.buildActivity(ActivityWallpaper.class).setup().get();
		TextView number = (TextView) activity.findViewById(R.id.common_menu_wallpaper_textview);
		assertEquals("1/16", number.getText().toString());

		Gallery gallery = (Gallery) activity.findViewById(R.id.wallpaper_gall);
		// Position 1 is the second image, which the counter shows one-based as 2 of 16.
		gallery.performItemClick(gallery.getChildAt(1), 1, 1);
		assertEquals("2/16", number.getText().toString());
		int p2 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.p2).getPixel(10, 10);
		ImageView preview = (ImageView) activity.findViewById(R.id.wallpaper_image_preview);
		assertEquals(p2, ((BitmapDrawable) preview.getDrawable()).getBitmap().getPixel(10, 10));

		activity.findViewById(R.id.common_menu_wallpaper_button).performClick();
		// Setting the wallpaper ends with a posted toast, which settle delivers.
		AppTestSupport.settle();
		assertEquals(activity.getString(R.string.app_msg_success), ShadowToast.getTextOfLatestToast());
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		// The wallpaper is twice DW wide and DH high, and its centre pixel must equal the pixel
		// read from p2 at (10, 10).
		assertEquals(2 * ActivityWallpaper.DW, wallpaper.getWidth());
		assertEquals(ActivityWallpaper.DH, wallpaper.getHeight());
		assertEquals(p2, wallpaper.getPixel(wallpaper.getWidth() / 2, wallpaper.getHeight() / 2));
	}
}
