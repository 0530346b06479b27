/*
 * Gives every Robolectric test a fresh image server on loopback that serves the stubs folder;
 * serverUrl points at it before each test, and the server stops after. The helpers let tests wait
 * for asynchronous image loads by pumping the main looper, and recognise a loaded server image by
 * its bitmap width.
 */
package com.obsafen.lovewallpaper;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ImageServer;
import wallpaper.app.AppConstants;

/** Runs each test with the image server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

	/**
	 * Package-visible so that tests can stop it and make loads fail.
	 */
	HttpServer server;

	@Before
	public void startServer() throws Exception {
		// The path is relative, so tests must run with the project folder as the working
		// directory.
		server = ImageServer.start(Paths.get("stubs"));
		// Each start binds a new free port, so serverUrl is reset every time, including when a
		// test calls this method again.
		AppConstants.serverUrl = ImageServer.url(server);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// The deadline is wall-clock time. Each round idles the looper and then sleeps 10 ms, so
		// background threads get time to post their results.
		long end = System.currentTimeMillis() + 10_000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Every stand-in image is 120 pixels wide; the placeholder is not. */
	static boolean showsServerImage(ImageView view) {
		// The type check guards the cast, so a null or non-bitmap drawable gives false.
		return view.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == 120;
	}
}
