/*
 * Application class that loads the device's chat identity and profile into static fields when the
 * process starts, and starts the chat service on request. uniqueId, userName, userGender and
 * userCountry are filled only in onCreate, so it must run before anything reads them.
 * startChatService and setOffline launch ChatService_End with an online flag.
 */
package chat.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.widget.Toast;

import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.ChatService_End;

import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import support.util.AppUtils;

public class ChatSession extends androidx.multidex.MultiDexApplication {
    public static ChatSession instance;
    public static String uniqueId = null;
    public static String userName;
    public static String userGender;
    public static String userCountry;

    /**
     * Does nothing on Android 12 (API S) and later. Below that it sends an explicit service start
     * carrying the online flag, and any exception from the check or the start is printed.
     */
    public void startChatService(boolean online) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            try {
                // The start is skipped only when a client exists and is connected.
                if (ChatService_End.mqttClient == null || !ChatService_End.mqttClient.isConnected()) {
                    Intent chatIntent = new Intent(this, ChatService_End.class);
                    chatIntent.putExtra("online", online);
                    startService(chatIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** A publish found the chat offline: the service is started again to reconnect. */
    public void setOffline(boolean offline) {
        // The flag is inverted: setOffline(true) starts the service with online set to false.
        startChatService(!offline);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        try {
            EmojiManager.install(new GoogleEmojiProvider());
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences settings =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // A saved id always wins. Only on first run, when none is saved, is the secure ANDROID_ID
        // read and stored, and commit writes it synchronously.
        uniqueId = settings.getString("UNIQUE_ID", null);

        if (uniqueId == null) {
            uniqueId = Settings.Secure.getString(getContentResolver(), "android_id");
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("UNIQUE_ID", uniqueId);
            editor.commit();
        }

        // Profile values fall back to empty strings, and gender to "1", when nothing is saved.
        userName = AppUtils.getPreference(getApplicationContext(), "nm", "");
        userGender = AppUtils.getPreference(getApplicationContext(), "gndr", "1");
        userCountry = AppUtils.getPreference(getApplicationContext(), "ctr", "");

        Context context = getApplicationContext();
        ConnectivityManager connectivityManager =
                (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo =
                connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as offline; the check only shows a toast and does not
        // stop startup.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();
        if (!isConnected) {
            Toast.makeText(context, "Please check your internet connection.", Toast.LENGTH_LONG).show();
        }
    }
}
