/*
 * Checks the main screen end to end against the local image server. The adapter must hold the six
 * bundled rows and the first cell must get a server image. A tap must start the detail screen with
 * the chosen Wallpaper and slide animations, the toolbar menu must start share and store intents,
 * and the back key must raise the rate dialog. Started intents are read from Robolectric's record
 * rather than launched.
 */
package com.obsafen.lovewallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toolbar;

import lib.wallpaper.app.model.Wallpaper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import wallpaper.app.AppConstants;

public class MainActivityTest extends ScreenTestBase {

	/**
	 * setup drives the activity through create, start, resume and visible, so the grid is laid out
	 * before any assertion.
	 */
	private MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void gridShowsEveryBundledRowWithTheServersImages() throws Exception {
		MainActivity activity = launch();
		assertNotNull(activity.getActionBar());
		// Six is the number of rows in the bundled wallpapers.db; a changed asset changes this
		// count and the path checks below.
		assertEquals(6, activity.wallpaperGrid.getAdapter().getCount());
		for (int n = 0; n < 6; n++) {
			Wallpaper wallpaper = (Wallpaper) activity.wallpaperGrid.getAdapter().getItem(n);
			// For example, n 0 expects id 1 and img/1.jpg, because rows come ordered by id.
			assertEquals(n + 1, wallpaper.getId());
			assertEquals("img/" + (n + 1) + ".jpg", wallpaper.getImagePath());
		}
		ImageView cell = (ImageView) activity.wallpaperGrid.getChildAt(0);
		// Only the first cell is awaited; while it still shows the noimage placeholder, the width
		// test fails.
		await(() -> showsServerImage(cell));
		// The banner class must be the first child, because AdBannerHelper clears the container
		// before adding it.
		assertTrue(((FrameLayout) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof d.b.b.a.a.g);
	}

	@Test
	public void tapOpensWallpaperScreenForThatWallpaper() {
		MainActivity activity = launch();
		// Position 2 with id 3 selects the third row, whose Wallpaper has id 3.
		activity.wallpaperGrid.performItemClick(null, 2, 3);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WallpaperActivity.class.getName(), intent.getComponent().getClassName());
		// The Wallpaper sits inside a Bundle extra, and both the extra and the entry are keyed
		// SelectedWallpaper.
		Wallpaper wallpaper = (Wallpaper) intent.getBundleExtra("SelectedWallpaper").getSerializable("SelectedWallpaper");
		assertEquals(3, wallpaper.getId());
		assertEquals(R.anim.intent_left_to_right_aminaton, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.intent_right_to_left_aminaton, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void menuItemsShareAndOpenTheStoreLinks() {
		MainActivity activity = launch();
		Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
		// Each menu action is followed by one getNextStartedActivity, which takes the recorded
		// intents off in order.
		menu.performIdentifierAction(R.id.action_share_app, 0);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent is wrapped inside the chooser as EXTRA_INTENT.
		assertEquals(Intent.ACTION_SEND, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
		menu.performIdentifierAction(R.id.action_more_app, 0);
		assertEquals(Uri.parse(AppConstants.moreAppsUrl), shadowOf(activity).getNextStartedActivity().getData());
		menu.performIdentifierAction(R.id.action_rate_app, 0);
		assertEquals(Uri.parse(AppConstants.rateAppUrl), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void backKeyShowsRateDialog() {
		MainActivity activity = launch();
		for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			// The loop presses Close first and then Rate app, so only the second round starts an
			// activity.
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			dialog.getButton(button).performClick();
			// A button's dismissal is posted to the main looper, so the looper is idled before
			// isShowing is read.
			shadowOf(getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
		// Exactly one intent is recorded: the Rate app press opened the store page, and the null
		// check below shows that Close added nothing.
		assertEquals(Uri.parse(AppConstants.rateAppUrl), shadowOf(activity).getNextStartedActivity().getData());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
