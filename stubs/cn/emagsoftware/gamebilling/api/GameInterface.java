// Stand-in for the operator's game billing service: it answers unpaid unless a test sets paid.
package cn.emagsoftware.gamebilling.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

public class GameInterface {
	public static boolean musicEnabled = true;
	public static boolean paid;

	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}

	public interface BillingCallback {
		void onBillingSuccess(String billingIndex);
		void onBillingFail(String billingIndex);
		void onUserOperCancel(String billingIndex);
	}

	public static void initializeApp(Activity activity) {
		Log.i("GameInterface", "initializeApp");
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void exit(Activity activity, GameExitCallback callback) {
		new AlertDialog.Builder(activity).setMessage("Quit the game?")
				.setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onConfirmExit())
				.setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onCancelExit())
				.show();
	}

	public static void doBilling(Activity activity, boolean confirm, boolean isRepeat, String billingIndex, BillingCallback callback) {
		Log.i("GameInterface", "doBilling " + billingIndex + " repeat " + isRepeat);
		if (paid) {
			callback.onBillingSuccess(billingIndex);
		} else {
			callback.onBillingFail(billingIndex);
		}
	}

	public static void viewMoreGames(Activity activity) {
		Toast.makeText(activity, "The more-games page would open here", Toast.LENGTH_SHORT).show();
	}
}
