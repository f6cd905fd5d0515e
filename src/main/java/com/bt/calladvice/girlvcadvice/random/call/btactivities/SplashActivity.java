/*
 * Shows a full-screen portrait splash screen, starts the IronSource interstitial SDK, and loads a
 * remote JSON config through the Volley queue from AppUtils. The config URL comes from decrypting
 * a CipherClient value. Two GET requests then go to that same URL. The first writes chat and RTC
 * values, update flags, ad placement IDs, a click counter and per-slot ad types into the
 * package-named SharedPreferences. The second stores a string set. Only the first request's
 * callbacks set MainApplication.configLoaded and call configCallback.onConfigReady, so anything
 * waiting on the config depends on that request alone, on success or failure.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.WindowManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import com.anythink.core.api.ATSDK;
import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.ironsource.adapters.supersonicads.SupersonicConfig;
import com.ironsource.mediationsdk.IronSource;

import com.bt.calladvice.girlvcadvice.random.call.utils.AppPreferences;
import com.bt.calladvice.girlvcadvice.random.call.utils.StringCodec;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import support.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.idik.lib.cipher.so.CipherClient;

import static net.idik.lib.cipher.so.CipherClient.*;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set to the newest splash instance in onCreate; nothing in this class resets it.
     */
    public static Activity currentActivity = null;
    /**
     * Assigned once in onCreate before either request is built; both requests read this same
     * value.
     */
    public String configUrl;

    @Override
    public void onCreate(Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE. Window features must be requested before any
        // content is added, so this and the fullscreen flags stay ahead of setContentView.
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT.
        setRequestedOrientation(1);
        super.onCreate(bundle);
        setContentView(R.layout.splash_activity);
        currentActivity = this;

        ATSDK.integrationChecking(this);
        // The advertiser ID is read first so it can serve as the IronSource user ID. Metadata,
        // client-side callbacks and the user ID are all set before init, which is when the SDK
        // reads them.
        String advertisingId = IronSource.getAdvertiserId(this);
        IronSource.setMetaData("Facebook_IS_CacheFlag", "IMAGE");
        SupersonicConfig.getConfigObj().setClientSideCallbacks(true);
        IronSource.setUserId(advertisingId);
        // Only the interstitial ad unit is initialised, using the app key from string resources.
        IronSource.init(this,getResources().getString(R.string.is_appkey), IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.getAdvertiserId(this);
        IronSource.shouldTrackNetworkState(this, true);

        // A decrypt failure is only printed, and onCreate goes on to build both requests with
        // whatever configUrl holds.
        try {
            configUrl = StringCodec.decrypt(CipherClient.adtype());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This request fills the package-named preferences with config values. Either callback
        // marks the config loaded.
        AppUtils.getRequestQueue(this).add(new JsonArrayRequest(Request.Method.GET, configUrl, null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                try {
                    // Entries whose "value" is empty are skipped. Each non-empty entry is
                    // decrypted into its own JSON object and writes the same keys, so with several
                    // such entries the last one to parse wins.
                    for(int j=0; j < response.length(); j++) {
                        JSONObject jSONObject = response.getJSONObject(j);
                        if(!jSONObject.getString("value").equals("")) {
                            jSONObject = new JSONObject(StringCodec.decrypt(jSONObject.getString("value")));
                            JSONArray jSONArray  = jSONObject.getJSONArray(info_chat());
                            SharedPreferences chatPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                            // One entry is picked at random each launch. An empty array makes
                            // Random.nextInt throw. The catch below then stops the loop and leaves
                            // the later keys unwritten.
                            String chatValue = StringCodec.decode(jSONArray.getString(new Random().nextInt(jSONArray.length())));
                            chatPrefs.edit().putString(livetalk(),chatValue).apply();

                            jSONArray = jSONObject.getJSONArray(info_rtc());
                            SharedPreferences rtcPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                            // Same random pick as the chat value: with 3 entries, nextInt(3)
                            // yields 0, 1 or 2, and that element is decoded and stored.
                            String rtcValue = StringCodec.decode(jSONArray.getString(new Random().nextInt(jSONArray.length())));
                            rtcPrefs.edit().putString(vcptcc(),rtcValue).apply();

                            jSONArray = jSONObject.getJSONArray(up_info());
                            SharedPreferences updatePrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                            // The update array is read by position: index 0 is the version code,
                            // and indexes 1 and 2 are flags where only 1 means true. Example: [12,
                            // 1, 0] stores version 12, up_priority true and servicefg false. An
                            // array shorter than 3 throws before the later flags are written.
                            int versionCode = jSONArray.getInt(0);
                            updatePrefs.edit().putInt(version_cd(),versionCode).apply();

                            updatePrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                            if(jSONArray.getInt(1)==1){
                                updatePrefs.edit().putBoolean(up_priority(),true).apply();
                            }else{
                                updatePrefs.edit().putBoolean(up_priority(),false).apply();
                            }
                            updatePrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                            if(jSONArray.getInt(2)==1){
                                updatePrefs.edit().putBoolean(servicefg(),true).apply();
                            }else{
                                updatePrefs.edit().putBoolean(servicefg(),false).apply();
                            }

                            //fan
                            JSONObject fanObject = jSONObject.getJSONObject(fan_platform());
                            // Three FAN placement strings are stored under fixed literal keys, not
                            // CipherClient names, so readers must use the same literals. A missing
                            // placement key throws JSONException and skips all later writes.
                            SharedPreferences fanPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                            String fanPlacement = fanObject.getString(placement_full());
                            fanPrefs.edit().putString("WFAud_FULL", fanPlacement).apply();

                            fanPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                            fanPlacement = fanObject.getString(placement_banner());
                            fanPrefs.edit().putString("WFAud_BANNER", fanPlacement).apply();

                            fanPrefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                            fanPlacement = fanObject.getString(placement_native());
                            fanPrefs.edit().putString("pref_fannat", fanPlacement).apply();

                            // adx
                            JSONObject adxObject = jSONObject.getJSONObject(adx_platform());
                            // Unlike FAN, the adx object also carries an app-open placement, so
                            // four strings are written here.
                            SharedPreferences adxPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                            String adxPlacement = adxObject.getString(placement_full());
                            adxPrefs.edit().putString("ADX_FULL",adxPlacement).apply();

                            adxPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                            adxPlacement = adxObject.getString(placement_banner());
                            adxPrefs.edit().putString("ADX_BANNER",adxPlacement).apply();

                            adxPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                            adxPlacement = adxObject.getString(placement_native());
                            adxPrefs.edit().putString("pref_nat",adxPlacement).apply();

                            adxPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                            adxPlacement = adxObject.getString(placement_open());
                            adxPrefs.edit().putString("ADX_APPOPEN",adxPlacement).apply();

                            SharedPreferences adPrefs;
                            adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                            // getInt throws if the field is missing or not numeric, and that ends
                            // parsing before the ad-type writes.
                            int clickCount = jSONObject.getInt(res_click());
                            adPrefs.edit().putInt(counternumber(),clickCount).apply();

                            // ad network per slot: index 0 full, 1 banner, 2 native
                            jSONArray = jSONObject.getJSONArray(ads_type());

                            // Only values 0 to 3 are written. Any other value leaves the earlier
                            // stored ad_type_full in place. Example: [1, 3, 7] stores full 1 and
                            // banner 3, and native keeps its old value.
                            switch (jSONArray.getInt(0)) {
                                case 0: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_full", 0).apply();
                                    break;
                                case 1: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_full", 1).apply();
                                    break;

                                case 2: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_full", 2).apply();
                                    break;

                                case 3: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_full", 3).apply();
                                    break;
                            }


                            // Same rule for the banner slot at index 1.
                            switch (jSONArray.getInt(1)) {
                                case 0: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_banner", 0).apply();
                                    break;
                                case 1: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_banner", 1).apply();
                                    break;

                                case 2: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_banner", 2).apply();
                                    break;

                                case 3: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_banner", 3).apply();
                                    break;
                            }



                            // Same rule for the native slot at index 2. An array of fewer than 3
                            // elements throws here.
                            switch (jSONArray.getInt(2)) {
                                case 0: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_native", 0).apply();
                                    break;
                                case 1: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_native", 1).apply();
                                    break;

                                case 2: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_native", 2).apply();
                                    break;

                                case 3: adPrefs = getSharedPreferences(getPackageName(),MODE_PRIVATE);
                                    adPrefs.edit().putInt("ad_type_native", 3).apply();
                                    break;
                            }

                            // This flag goes through MainApplication.appPreferences rather than
                            // the package-named preferences used above, so readers must look it up
                            // there.
                            AppPreferences appPreferences = MainApplication.appPreferences;


                            // Any value other than 1, including 0 or 2, stores false.
                            if (jSONObject.getInt("backpress_click") == 1) {
                                appPreferences.preferences.edit().putBoolean("is_backpressed", true).apply();
                            }else{
                                appPreferences.preferences.edit().putBoolean("is_backpressed", false).apply();
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse or decode error lands here with the config only partly written.
                    e.printStackTrace();
                }
                // The config is marked loaded only after every write has been issued.
                // apply() updates memory at once and writes to disk later, so readers
                // already see the new values. After a parse error it is marked all the same, once,
                // and the app proceeds with what was written and what earlier launches stored.
                MainApplication.configLoaded = true;
                // Runs even when the response array is empty or every entry was skipped, since it
                // sits outside the loop.
                MainApplication.configCallback.onConfigReady();



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError URLTube) {
                // A network or HTTP error writes nothing and still releases waiters, so the app
                // runs on values kept from earlier launches, or on readers' defaults on a first
                // launch.
                MainApplication.configLoaded = true;
                MainApplication.configCallback.onConfigReady();
            }
        })
                {
                    @Override
                    public Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("key", app_name());
                        return params;
                    }
                });

        // A second request to the same URL. Volley may complete it before or after the first, and
        // it never touches configLoaded, so the ready callback can fire before the string set
        // below is stored.
        AppUtils.getRequestQueue(this).add(new JsonArrayRequest(Request.Method.GET, configUrl, null, new Response.Listener<JSONArray>() {

            @Override
            public void onResponse(JSONArray response) {
                try {
                    for(int j=0; j < response.length(); j++) {
                        JSONObject jSONObject = response.getJSONObject(j);
                        if(!jSONObject.getString("value").equals("")) {
                            jSONObject = new JSONObject(StringCodec.decrypt(jSONObject.getString("value")));
                            // The array is read under the same CipherClient name that is later
                            // used as the preference key.
                            JSONArray jSONArray  = jSONObject.getJSONArray(userblocktext());
                            ArrayList<String> list = new ArrayList<String>();
                            for (int k = 0; k < jSONArray.length(); k++) {
                                String chck = jSONArray.getString(k);
                                list.add(chck);
                            }
                            SharedPreferences.Editor editor = getSharedPreferences(getPackageName(),MODE_PRIVATE).edit();
                            // Building a HashSet drops duplicate strings and any order. Example:
                            // ["a","b","a"] is stored as {"a","b"}.
                            Set<String> set = new HashSet<>(list);
                            // putStringSet replaces the whole stored set, so each non-empty entry
                            // overwrites the set from the one before.
                            editor.putStringSet(userblocktext(),set);
                            editor.apply();
                        }
                    }
                } catch (Exception e) {
                    // A decrypt or parse failure leaves the previously stored set untouched.
                    e.printStackTrace();
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError URLTube) {

            }
        })
        {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("key", userblocktext());
                return params;
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // IronSource needs lifecycle events forwarded from each activity that shows its ads, so
        // pause and resume are passed on after the framework calls.
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
    }
}
