/*
 * Runs the user-facing actions on an Activity: sharing the store link through a chooser, opening a
 * URL with whatever app takes ACTION_VIEW, a rate dialog whose positive button opens the store
 * page, and toasts. Each method starts activities or builds UI on the held Activity, so that
 * Activity must still be alive.
 */
package wallpaper.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class AppActions {

	private final Activity activity;

	public AppActions(Activity activity) {
		this.activity = activity;
	}

	public void shareApp() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The shared text is the app name, a space, then the store details link.
		intent.putExtra(Intent.EXTRA_TEXT, AppConstants.appName + " " + AppConstants.rateAppUrl);
		activity.startActivity(Intent.createChooser(intent, "Share app"));
	}

	public void openUrl(String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void showRateDialog() {
		// Close passes a null listener, so pressing it only dismisses the dialog and starts
		// nothing.
		new AlertDialog.Builder(activity).setTitle(AppConstants.appName)
				.setMessage("Do you like this app? Please rate it.")
				.setPositiveButton("Rate app", (dialog, which) -> openUrl(AppConstants.rateAppUrl))
				.setNegativeButton("Close", null).show();
	}

	/** Safe from any thread: the toast is shown on the UI thread. */
	public void showToast(String text) {
		activity.runOnUiThread(() -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show());
	}
}
