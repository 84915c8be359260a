/*
 * Eager singleton that reports whether the active network is available and connected. getInstance
 * stores the passed context in a static field, but isOnline uses its own argument. The last result
 * is kept in connected, initially false, and returned again if the lookup throws.
 */
package security.connectpipe.connectwaterpipe.nativeui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
    private static ConnectivityChecker instance = new ConnectivityChecker();
    static Context appContext;
    ConnectivityManager connectivityManager;
    boolean connected = false;

    public static ConnectivityChecker getInstance(Context ctx) {
        appContext = ctx;
        return instance;
    }

    public boolean isOnline(Context applicationContext) {
        try {
            this.connectivityManager = (ConnectivityManager) applicationContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
            // A missing active network yields false rather than an exception.
            this.connected = networkInfo != null && networkInfo.isAvailable() &&
                    networkInfo.isConnected();
            return this.connected;


        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return this.connected;
    }
}
