/*
 * Reads every row of the wallpaper table into a new list, ordered by id; an empty table gives an
 * empty list.
 */
package wallpaper.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import lib.wallpaper.app.model.Wallpaper;

public class WallpaperDao {

	public ArrayList<Wallpaper> loadWallpapers(SQLiteDatabase database) {
		ArrayList<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
		// Indexes 0 and 1 follow the SELECT order, id then image_path. The cursor is closed on
		// exit, but the database is not.
		try (Cursor cursor = database.rawQuery("SELECT id, image_path FROM wallpaper ORDER BY id", null)) {
			while (cursor.moveToNext()) {
				wallpapers.add(new Wallpaper(cursor.getInt(0), cursor.getString(1)));
			}
		}
		return wallpapers;
	}
}
