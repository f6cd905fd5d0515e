package support.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's small helpers: the request queue, stored profile strings, the online check and the
 * chat time text.
 */
public class AppUtils {
    private static RequestQueue requestQueue;

    /** The one Volley request queue of the app. */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            // start() launches Volley's dispatcher threads. Requests added to a queue that is not
            // started are never sent.
            requestQueue.start();
        }
        return requestQueue;
    }

    /** Reads a stored string. */
    public static String getPreference(Context context, String key, String defaultValue) {
        // Same file as AppPreferences.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /** Stores a string. */
    public static void setPreference(Context context, String key, String value) {
        // apply() writes to disk in the background. Reads in this process see the new value at
        // once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /** True when a network is connected. */
    public static boolean isOnline(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no network, which counts as offline.
        return info != null && info.isConnected();
    }

    /** The time of a chat message (milliseconds as text) as the clock time it was sent. */
    public static String formatChatTime(String time) {
        // The text must be a whole number, or parseLong throws. For example, "3600000" gives
        // "01:00 AM" in a UTC zone with an English locale.
        return new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(new Date(Long.parseLong(time)));
    }
}
