/*
 * Reports whether the device has an active network that is both available and connected, through
 * one eagerly built shared instance that keeps the last result.
 */
package jack.martin.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
	private static ConnectivityChecker instance = new ConnectivityChecker();
	static Context appContext;
	ConnectivityManager connectivityManager;
	boolean connected = false;

	/**
	 * Each call overwrites the static appContext with ctx, but isConnected uses the context passed
	 * to it instead.
	 */
	public static ConnectivityChecker getInstance(Context ctx) {
		appContext = ctx;
		return instance;
	}

	public boolean isConnected(Context context) {
		try {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager
					.getActiveNetworkInfo();
			connected = networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected();
			return connected;

		} catch (Exception e) {
			System.out
					.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		// Reached only after an exception, so it returns the result of the last successful check,
		// or false if none has run.
		return connected;
	}
}
