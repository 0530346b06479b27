/*
 * Shows a grid of wallpapers read from a local SQLite database and opens the tapped one in
 * WallpaperActivity. onCreate sets up the layout and toolbar, then initUi prepares the database
 * file, reads every wallpaper into a list, closes the database and binds the list to the grid
 * through WallpaperAdapter. The same wallpapers list backs both the adapter and onItemClick, so a
 * grid position indexes straight into it. Menu items and the back key call into AppActions to
 * share the app, open the more-apps or rate URLs, or show a rate dialog.
 */
package com.obsafen.lovewallpaper;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import c.b.k.c_2;

import wallpaper.app.AppActions;
import wallpaper.app.AppConstants;
import wallpaper.adapter.WallpaperAdapter;
import wallpaper.data.AdBannerHelper;
import wallpaper.data.DatabaseHelper;
import wallpaper.data.WallpaperDao;
import lib.wallpaper.app.model.Wallpaper;

import java.util.ArrayList;

public class MainActivity extends c_2 implements
		AdapterView.OnItemClickListener {

	public GridView wallpaperGrid;
	public SQLiteDatabase database;
	public WallpaperAdapter adapter;
	public ArrayList<Wallpaper> wallpapers;
	public FrameLayout adContainer;
	public AdBannerHelper adLoader;
	public AppActions appActions;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The rate dialog is requested on every back press, but the key still goes to super, so
		// the default back handling is not suppressed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new AppActions(this).showRateDialog();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		Toolbar toolbar = findViewById(R.id.toolbar);
		C(toolbar);

		this.initUi();
	}

	public final void initUi() {
		DatabaseHelper dbHelper = new DatabaseHelper(this);
		// Any exception from createDataBase is swallowed, so start-up continues and opens whatever
		// database exists under AppConstants.databaseName.
		try {
			dbHelper.createDataBase();
		} catch (Exception ex) {
		}
		database = this.openOrCreateDatabase(AppConstants.databaseName,
				MODE_PRIVATE, null);
		wallpaperGrid = findViewById(R.id.gridViewWallPaper);

		wallpapers = new WallpaperDao().loadWallpapers(database);
		// Closing here requires loadWallpapers to have read all rows into the returned list, since
		// nothing touches the database afterwards.
		database.close();
		adapter = new WallpaperAdapter(this, wallpapers);
		wallpaperGrid.setAdapter(adapter);
		wallpaperGrid.setOnItemClickListener(this);
		adContainer = findViewById(R.id.ad_view_container);

		appActions = new AppActions(this);
		adLoader = new AdBannerHelper(this, adContainer);
		adLoader.setupBanner();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {

		case R.id.action_share_app:
			appActions.shareApp();
			break;
		case R.id.action_more_app:
			appActions.openUrl(AppConstants.moreAppsUrl);
			break;
		case R.id.action_rate_app:
			appActions.openUrl(AppConstants.rateAppUrl);
			break;
		}
		// Every selection, handled or not, is also passed to super, and its result is what gets
		// returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(this, WallpaperActivity.class);
		Bundle bundle = new Bundle();
		// The Wallpaper goes into a Bundle under "SelectedWallpaper", and that Bundle is stored as
		// an extra under the same key. WallpaperActivity.loadSelectedWallpaper unwraps both levels
		// with this key, so the two sides must change together.
		bundle.putSerializable("SelectedWallpaper",
				wallpapers.get(position));
		intent.putExtra("SelectedWallpaper", bundle);
		this.startActivity(intent);
		 overridePendingTransition(R.anim.intent_left_to_right_aminaton,
				 R.anim.intent_right_to_left_aminaton);
	}

}
