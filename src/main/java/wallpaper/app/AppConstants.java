/*
 * Holds app-wide names and URLs. Only serverUrl is mutable, and it is read at each use, so
 * changing it redirects later image loads and downloads.
 */
package wallpaper.app;

public class AppConstants {

	/** The bundled database, in assets and under the app's database path. */
	public static final String databaseName = "wallpapers.db";
	/** The image server; the launcher and tests point it at the stand-in. */
	public static String serverUrl = "http://localhost:8080/";
	public static final String appName = "Wallpapers";
	public static final String moreAppsUrl = "https://play.google.com/store/apps/developer?id=Obsafen";
	public static final String rateAppUrl = "https://play.google.com/store/apps/details?id=com.obsafen.lovewallpaper";
}
