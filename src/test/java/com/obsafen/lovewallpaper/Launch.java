/*
 * Starts the app through the package's launcher intent rather than a fixed class. It waits until
 * every laid-out grid cell shows an image from the local server, then draws the whole window into
 * a bitmap and writes it out as a PNG. The inherited setup has already started that server and
 * pointed serverUrl at it, and the wait depends on both.
 */
package com.obsafen.lovewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (`mvn test -Dtest=Launch`): launches the app as Android's launcher would,
 * against the image server stand-in, and writes the screen to target/main-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends ScreenTestBase {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The manifest's launcher entry picks the Activity; getLaunchIntentForPackage returns null
		// when there is none, and this line then fails.
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
		GridView grid = activity.findViewById(R.id.gridViewWallPaper);
		// Cells are judged by the 120-pixel width, so placeholders keep the loop waiting; a grid
		// with no children passes at once.
		await(() -> IntStream.range(0, grid.getChildCount()).allMatch(n -> showsServerImage((ImageView) grid.getChildAt(n))));
		View screen = activity.getWindow().getDecorView();
		// The decor view's laid-out size sets the picture size, and createBitmap throws if either
		// side is zero.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			// PNG is lossless, so the quality argument of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
