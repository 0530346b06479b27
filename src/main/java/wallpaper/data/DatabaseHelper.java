/*
 * On first run, ensures the app's database file exists by copying the asset of the same name to
 * the database path; callers open the database afterwards.
 */
package wallpaper.data;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import wallpaper.app.AppConstants;

public class DatabaseHelper {

	private final Context context;

	public DatabaseHelper(Context context) {
		this.context = context;
	}

	/** Copies the bundled database from assets unless it is there already. */
	public void createDataBase() throws IOException {
		File db = context.getDatabasePath(AppConstants.databaseName);
		// An existing file is kept as it is, so a changed asset never replaces an installed copy.
		if (db.exists()) {
			return;
		}
		// The database folder may not exist yet, and Files.copy needs it to be there.
		db.getParentFile().mkdirs();
		try (InputStream input = context.getAssets().open(AppConstants.databaseName)) {
			Files.copy(input, db.toPath());
		}
	}
}
