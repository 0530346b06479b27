/*
 * Full-screen viewer for one wallpaper, with buttons that set it as the device wallpaper or save
 * it to external storage. onCreate starts an ad request and shows a progress dialog, and views are
 * bound only from the ad listener. That happens either in the callback receiving an error code, or
 * one second after interstitialAd.b() is true and i() has run. bindViews reads the Wallpaper
 * passed by MainActivity and loads its image from AppConstants.serverUrl plus its image path. A
 * shared Handler drives the controls and system bars through delayed runnables, and a single
 * progressDialog field is reused by the loading steps and both background tasks.
 */
package com.obsafen.lovewallpaper;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import c.b.k.c_2;

import d.a.a.j;
import d.a.a.n.o.p;
import d.a.a.r.d_2;
import d.a.a.r.e_2;
import d.b.b.a.a.i;
import d.d.a.u;

import wallpaper.app.AppActions;
import wallpaper.app.AppConstants;
import wallpaper.data.AdBannerHelper;
import lib.wallpaper.app.model.Wallpaper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class WallpaperActivity extends c_2 implements View.OnClickListener {

	public View controlsView;
	public View imageContainer;

	public Button backButton;
	public Button setWallpaperButton;
	public Button setLockScreenButton;
	/**
	 * True after showControls and false after hideControls. toggleControls reads it to pick the
	 * next action.
	 */
	public boolean controlsVisible;
	public Wallpaper selectedWallpaper; 
	public ProgressDialog progressDialog;
	public ImageView wallpaperImageView;
	public FrameLayout adContainer;
	public i interstitialAd;
	public AdBannerHelper adLoader;
	public AppActions appActions;
	/**
	 * Created on the thread that builds the activity, so every posted runnable below runs on that
	 * thread's looper.
	 */
	public final Handler handler = new Handler();
	/**
	 * Hides the status and navigation bars. The sticky immersive flag makes a swipe reveal them
	 * only temporarily.
	 */
	public final Runnable hideSystemUiRunnable=new Runnable() {
		
		@SuppressLint("InlinedApi")
		@Override
		public void run() {
			imageContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
					| View.SYSTEM_UI_FLAG_FULLSCREEN
					| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	};
	/**
	 * Posted 300 ms after showControls, so the action bar and controls appear after the system
	 * bars come back.
	 */
	public final Runnable showControlsRunnable=new Runnable() {
		
		@Override
		public void run() {
			final c.b.k.a actionBar = v();
			if (actionBar != null) {
				actionBar.u();
			}
			controlsView.setVisibility(View.VISIBLE);
		}
	};
	public final Runnable hideControlsRunnable=new Runnable() {
		
		@Override
		public void run() {
			hideControls();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallpaper_layout);
		controlsView=findViewById(R.id.fullscreen_content_controls);
		// imageContainer and wallpaperImageView resolve to the same view (R.id.imgWallpaper), so
		// tapping the image toggles the controls.
		imageContainer = findViewById(R.id.imgWallpaper);
		// Set up the user interaction to manually show or hide the system UI.
		imageContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				toggleControls();
			}
		});
		d.b.b.a.a.j.b(this, "ca-app-pub-0000000000000000~0000000000");

		// Create an ad.
		interstitialAd = new i(this);
		interstitialAd.f(getString(R.string.admodPopUpID));

		// Create ad request.
		d.b.b.a.a.d_2 adRequest = new d.b.b.a.a.d_2.a().d();

		// Begin loading your interstitial.
		interstitialAd.c(adRequest);

		// This dialog stays up until the ad listener or the image load dismisses or replaces it.
		showProgressDialog();
		interstitialAd.d(new d.b.b.a.a.b_2() {

			@Override
			public void f() {
				super.f();
				
			}

			@Override
			public void g(int errorCode) {
				super.g(errorCode);
				// On this error-code callback the views are bound right away, so the wallpaper
				// still loads.
				bindViews();
			}

			@Override
			public void j() {
				super.j();

				// If b() returns false here, this callback binds nothing.
				if (interstitialAd.b()) {
					if (progressDialog != null)
						progressDialog.dismiss();
					interstitialAd.i();
					// After a 1000 ms delay, a fresh progress dialog is shown and the views are
					// bound.
					handler.postDelayed(new Runnable() {
						public void run() {
							showProgressDialog();
							bindViews();
						}
					}, 1000);

				}

			}

		});
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Trigger the initial hide() shortly after the activity has been
		// created, to briefly hint to the user that UI controls
		// are available.
		scheduleHideControls(100);
	}

	public final void scheduleHideControls(int delayMillis) {
		// Removing before posting makes repeated calls restart the delay instead of stacking
		// several hides.
		handler.removeCallbacks(hideControlsRunnable);
		handler.postDelayed(hideControlsRunnable, delayMillis);
	}

	public final void loadSelectedWallpaper() {
		Bundle bundle = this.getIntent().getBundleExtra(
				"SelectedWallpaper");
		// Requires the nested Bundle written by MainActivity.onItemClick. Without it,
		// getBundleExtra returns null and this line throws.
		selectedWallpaper = (Wallpaper) bundle
				.getSerializable("SelectedWallpaper");
	}

	/**
	 * Also creates appActions, which both background tasks use for toasts.
	 */
	public final void bindViews() {
		backButton = findViewById(R.id.btnBack);
		backButton.setOnClickListener(this);
		setWallpaperButton = findViewById(R.id.btnSetWallpaper);
		setWallpaperButton.setOnClickListener(this);
		setLockScreenButton = findViewById(R.id.btnSetLocScreenkWallpaper);
		setLockScreenButton.setOnClickListener(this);
		wallpaperImageView = findViewById(R.id.imgWallpaper);
		appActions = new AppActions(this);

		// Must precede loadWallpaperImage, whose URL reads selectedWallpaper.
		loadSelectedWallpaper();
		loadWallpaperImage();
		adContainer = findViewById(R.id.ad_view_container);
		adLoader = new AdBannerHelper(this, adContainer);
		adLoader.setupBanner();

	}

	@SuppressLint("InlinedApi")
	public final void showControls() {
		// Show the system bar
		imageContainer.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		controlsVisible = true;
		// Schedule a runnable to display UI elements after a delay
		handler.removeCallbacks(hideSystemUiRunnable);
		handler.postDelayed(showControlsRunnable, 300);
	}

	public final void hideControls() {
		final c.b.k.a actionBar = v();
		if (actionBar != null) {
			actionBar.k();
		}
		controlsView.setVisibility(View.GONE);
		controlsVisible = false;

		// Schedule a runnable to remove the status and navigation bar after a
		// delay
		handler.removeCallbacks(showControlsRunnable);
		handler.postDelayed(hideSystemUiRunnable, 300);
	}

	public final void toggleControls() {
		if (controlsVisible) {
			hideControls();
		} else {
			showControls();
		}
	}

	public final void showProgressDialog() {
		// Dismissing the previous dialog first keeps only one on screen, since the field is
		// overwritten next.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		progressDialog = new ProgressDialog(this,
				ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setTitle(AppConstants.appName);
		progressDialog.setMessage("Loading...");
		progressDialog.setIndeterminate(false);
		progressDialog.show();
	}

	public final void loadWallpaperImage() {
		showProgressDialog();

		e_2 options = new e_2();
		options.k(R.drawable.noimage);

		j imgLoader = d.a.a.c_2.t(getApplicationContext());

		imgLoader.r(options);
		// The image address is serverUrl with the wallpaper's image path appended.
		d.a.a.i<Drawable> requestBuilder = imgLoader.o(AppConstants.serverUrl
				+ selectedWallpaper.getImagePath());
		requestBuilder.r(new d_2<Drawable>() {
			@Override
			public boolean b(p e, Object model,
					d.a.a.r.i.h<Drawable> target, boolean isFirstResource) {
				// Called when load fails.

				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// On failure the dialog is only dismissed; the error is not reported otherwise.
				return false;
			}

			@Override
			public boolean a(Drawable resource, Object model,
					d.a.a.r.i.h<Drawable> target, d.a.a.n.a dataSource,
					boolean isFirstResource) {
				// Called when the image loads.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				return false;
			}

		});

		requestBuilder.p(wallpaperImageView);

	}

	public final void copyStream(InputStream input, OutputStream output)
            throws IOException {

        // Copies in 1024-byte chunks, writing only bytesRead bytes because a read may fill the
        // buffer partly. It stops at -1 and leaves both streams open for the caller to close.
        byte[] buffer = new byte[1024];
        
        int bytesRead;
        
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Fetches the bitmap in the background from serverUrl plus the image path and hands it to
     * WallpaperManager. onPostExecute hands it over again and reports the result with a toast.
     */
    public class SetWallpaperTask extends AsyncTask<String, Void, Bitmap> {

    	@Override public void onPreExecute() {
    		super.onPreExecute();

    		// The dialog created here is immediately dismissed by showProgressDialog, which then
    		// shows a fresh one.
    		progressDialog = new ProgressDialog(WallpaperActivity.this, ProgressDialog.THEME_HOLO_LIGHT);

    		WallpaperActivity.this.showProgressDialog();
    	}

    	@Override public Bitmap doInBackground(String... param) {
    		Bitmap bitmap;
    		try {
    			bitmap = u.g().j(AppConstants.serverUrl+selectedWallpaper.getImagePath()).c();
    		} catch (IOException e) {
    			e.printStackTrace();
    			// Returning null makes onPostExecute throw its "No image" IOException and show the
    			// error toast.
    			return null;
    		}
    		try {

    			WallpaperManager.getInstance(getApplicationContext()).setBitmap(bitmap);

    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    		return bitmap;
    	}

    	@Override public void onPostExecute(Bitmap bmp) {
    		super.onPostExecute(bmp);

    		try {
    			if (bmp == null) throw new IOException("No image");
    			WallpaperManager.getInstance(getBaseContext()).setBitmap(bmp);
    			if (progressDialog != null) {
    				progressDialog.dismiss();
    			}

    			appActions.showToast("Set Wallpaper successfully!");
    		} catch (IOException e) {
    			e.printStackTrace();
    			appActions.showToast("Set Wallpaper error!");
    		}
    	}
    }

	public class DownloadWallpaperTask extends AsyncTask<String, Void, Bitmap> {

		/**
		 * Set to true only after the copy, flush and close all succeed. onPostExecute chooses its
		 * message from it.
		 */
		private boolean downloaded;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = new ProgressDialog(WallpaperActivity.this,
					ProgressDialog.THEME_HOLO_LIGHT);
			progressDialog.setTitle("Save to WallPaperHD folder");
			progressDialog.setMessage("Downloading...");
			progressDialog.setIndeterminate(false);
			progressDialog.show();
		}

		@Override
		public Bitmap doInBackground(String... param) {
			InputStream input = null;
	        OutputStream output = null;

	        try {
	        	try {
	        		// param[0] is the URL from onClick. If opening it throws, null is returned and
	        		// downloaded stays false.
	        		input= new URL(param[0]).openStream();
	        	} catch (Exception e) {
	        		e.printStackTrace();
	        		return null;
	        	}

				// The WallPaperHD folder is created with its parents if missing. The file is named
				// after the wallpaper id, so id 42 is saved as WallPaperHD/42.jpg.
				File path = new File(Environment.getExternalStorageDirectory()+File.separator+ "WallPaperHD");
				 if (!path.exists()) {
					 path.mkdirs();
				    }
				output = new FileOutputStream(Environment.getExternalStorageDirectory().toString()+"/WallPaperHD/"+selectedWallpaper.getId()+".jpg");

		        try {
					copyStream(input, output);
					input.close();
					// Nulling input stops the finally block from closing it a second time.
					input=null;
					output.flush();
					output.close();
					downloaded = true;
					appActions.showToast("Download successful!");
				} 
				catch (Exception e) {
					appActions.showToast("Download error!");
					// Falls back to decoding what is left of the input stream
					return BitmapFactory.decodeStream(input);
				}

	        } catch (Exception e) {
	        	try {
					appActions.showToast("Download error!");
					return BitmapFactory.decodeStream(input);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
	            
	        } finally {
	        	try {
	        		if (input != null) input.close();
	        		if (output != null) output.close();
	        	} catch (IOException e) {
	        		e.printStackTrace();
	        	}
	        }
			// The success path also reaches here and returns null. onPostExecute ignores the
			// bitmap and relies on downloaded.
			return null;
		}

		@Override
		public void onPostExecute(Bitmap bmp) {
			progressDialog.dismiss();
			appActions.showToast(downloaded ? "Downloaded successful!" : "Download error!");
		}
	}

	@Override
	public void onClick(View view) {
		// If building the URL below throws, imageUrl keeps this initial value and is still passed
		// to the task.
		String imageUrl = "";
		switch (view.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.btnSetLocScreenkWallpaper:
			try{
				imageUrl=AppConstants.serverUrl+selectedWallpaper.getImagePath();
			}
			catch(Exception ex)
			{
				
			}
			new DownloadWallpaperTask().execute(imageUrl);
			break;
		case R.id.btnSetWallpaper:
			// Takes no arguments and reads selectedWallpaper directly, so bindViews must already
			// have run.
			new SetWallpaperTask().execute();
			break;
		}

	}

}
