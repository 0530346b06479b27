/*
 * Exercises the detail screen, opened as a tap on the grid's first cell would open it, with the
 * local server either up or stopped. The image or the noimage fallback must appear and the
 * progress dialog must close. Taps toggle the controls and the action bar, Back finishes, and the
 * set-wallpaper and lock-screen buttons report success or failure by toast. Stopping the inherited
 * server, and restarting it in mid-test, drives each failure path.
 */
package com.obsafen.lovewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class WallpaperActivityTest extends ScreenTestBase {

	/** Opens the screen as a tap on the grid's first cell does. */
	private WallpaperActivity open() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Position 0 with id 1 selects the first row, whose image path is img/1.jpg.
		main.wallpaperGrid.performItemClick(null, 0, 1);
		// The intent comes from the main screen's record, so it carries the same Bundle extra that
		// a real tap gives.
		return Robolectric.buildActivity(WallpaperActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
	}

	private static void awaitImage(WallpaperActivity activity) throws InterruptedException {
		// Waits for the image field to be set and for the progress dialog to close; a dialog that
		// never closes times out after ten seconds.
		await(() -> activity.wallpaperImageView != null && !activity.progressDialog.isShowing());
	}

	@Test
	public void showsServerImageOrPlaceholderAndDismissesDialog() throws Exception {
		WallpaperActivity activity = open();
		awaitImage(activity);
		assertTrue(showsServerImage(activity.wallpaperImageView));
		assertTrue(((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof d.b.b.a.a.g);

		// With the server down, the second screen's load fails, and the test expects the noimage
		// resource in place of a server image.
		server.stop(0);
		WallpaperActivity offline = open();
		awaitImage(offline);
		// getCreatedFromResId identifies the drawable by the resource it was built from.
		assertEquals(R.drawable.noimage, shadowOf(offline.wallpaperImageView.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tapTogglesControlsAndActionBar() {
		WallpaperActivity activity = open();
		ShadowLooper looper = shadowOf(getMainLooper());
		// 400 ms of looper time lets the screen's delayed steps run; after it, the test expects
		// the controls hidden at start.
		looper.idleFor(Duration.ofMillis(400));
		assertEquals(View.GONE, activity.controlsView.getVisibility());
		assertFalse(activity.getActionBar().isShowing());
		// Each tap flips the state. Showing is checked after idling, but the second hide is
		// checked without idling, so the test expects hiding to take effect at once.
		activity.imageContainer.performClick();
		looper.idleFor(Duration.ofMillis(400));
		assertEquals(View.VISIBLE, activity.controlsView.getVisibility());
		assertTrue(activity.getActionBar().isShowing());
		activity.imageContainer.performClick();
		assertEquals(View.GONE, activity.controlsView.getVisibility());
		assertFalse(activity.getActionBar().isShowing());
	}

	@Test
	public void backButtonFinishes() {
		WallpaperActivity activity = open();
		// This is a button in the layout, not the system back key.
		activity.findViewById(R.id.btnBack).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void setWallpaperAppliesServerImageOrReportsError() throws Exception {
		WallpaperActivity activity = open();
		// Stopping the server before the first press makes that fetch fail.
		server.stop(0);
		activity.findViewById(R.id.btnSetWallpaper).performClick();
		await(() -> "Set Wallpaper error!".equals(ShadowToast.getTextOfLatestToast()));
		// This restarts the server on a new port and updates serverUrl, so the second press
		// succeeds only if the screen reads serverUrl again.
		startServer();
		activity.findViewById(R.id.btnSetWallpaper).performClick();
		await(() -> "Set Wallpaper successfully!".equals(ShadowToast.getTextOfLatestToast()));
		// The shadow keeps the bitmap handed to WallpaperManager, and a width of 120 shows it came
		// from the server image.
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(120, wallpaper.getWidth());
	}

	@Test
	public void lockScreenButtonSavesServerImageOrReportsError() throws Exception {
		WallpaperActivity activity = open();
		// The file is expected to be named 1.jpg, after the first wallpaper, under the WallPaperHD
		// folder.
		File saved = new File(Environment.getExternalStorageDirectory(), "WallPaperHD/1.jpg");
		server.stop(0);
		activity.findViewById(R.id.btnSetLocScreenkWallpaper).performClick();
		await(() -> "Download error!".equals(ShadowToast.getTextOfLatestToast()));
		// A failed download must leave no file behind.
		assertFalse(saved.exists());

		// Clears the recorded toasts so the next wait sees only the toast from the second press.
		ShadowToast.reset();
		startServer();
		activity.findViewById(R.id.btnSetLocScreenkWallpaper).performClick();
		await(() -> "Downloaded successful!".equals(ShadowToast.getTextOfLatestToast()));
		// Byte equality with stubs/img/1.jpg shows the file is written exactly as served, not
		// re-encoded.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/img/1.jpg")), Files.readAllBytes(saved.toPath()));
	}
}
