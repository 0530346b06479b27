/*
 * Immutable pair of a database id and an image path relative to serverUrl, such as img/1.jpg; it
 * is Serializable so it can travel in an Intent's Bundle extra.
 */
package lib.wallpaper.app.model;

import java.io.Serializable;

/** One row of the bundled database: an id and the image's path on the server. */
public class Wallpaper implements Serializable {

	private final int id;
	private final String imagePath;

	public Wallpaper(int id, String imagePath) {
		this.id = id;
		this.imagePath = imagePath;
	}

	public int getId() {
		return id;
	}

	public String getImagePath() {
		return imagePath;
	}
}
