/*
 * Runs the random-chat search screen. Tapping the splash image starts a search once the terms are
 * accepted, the interstitial turn has passed and no block flag is stored; it then starts a ripple
 * animation and sends a connect request to a server whose base address is read from preferences. A
 * match arrives as a CONNECTION_ESTABLISH or CONNECTION_ACKNOWLEDGE broadcast. ConnectionReceiver
 * stores the partner in the users table, creates that partner's message table and opens
 * DoMsgActivity. isRequestPending ties the search to the lifecycle: while it is true, onPause
 * sends a disconnect request. The banner network comes from MainApplication.adConfig, and failed
 * non-AdMob banners fall back to a fixed-size AdMob banner.
 */
package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.ads.common.shared.main.ActionCallback;
import chat.data.DisconnectErrorListener;
import chat.data.DisconnectRequest;
import chat.data.DisconnectResponseListener;
import chat.data.MessageDbHelper;
import chat.data.ConnectErrorListener;
import chat.data.ConnectRequest;
import chat.data.ConnectResponseListener;
import chat.data.ChatSession;
import com.bt.calladvice.girlvcadvice.random.call.utils.StringCodec;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.btactivities.RulesActivity;
import com.bt.calladvice.girlvcadvice.random.call.btvc_advices.StartGuideActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.skyfishjy.library.RippleBackground;

import androidx.appcompat.app.AppCompatActivity;
import support.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

public class MsgSearchActivity extends AppCompatActivity {
    public TextView statusText;
    public ImageView splashImage;
    public ImageView vcGuideImage;

    /**
     * Holds the last URL built by startMatching, onPause or onResume; each of them overwrites it
     * before sending its own request.
     */
    public String requestUrl;

    public LinearLayout searchBtn;
    public RippleBackground rippleBackground;

    /**
     * Opened on the package-named preference file; it holds the interstitial turn flag
     * "adshownpref", and editor writes to the same file.
     */
    public SharedPreferences prefs = null;
    public SharedPreferences.Editor editor;
    /**
     * True while a search request is open. onPause checks it to send a disconnect, and both
     * receiver branches clear it before opening the chat screen.
     */
    public boolean isRequestPending = false;

    /**
     * Set only by showAdMobBanner, so it stays null unless the AdMob path or a fallback ran;
     * onPause, onResume and onDestroy null-check it for that reason.
     */
    public AdView admobAdview;
    public com.facebook.ads.AdView facebookAdview;
    /**
     * Created only in the IronSource branch, and destroyed on every onPause.
     */
    public IronSourceBannerLayout bannerLayout;
    public AlertDialog.Builder termsDialogBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be looked up after setContentView; adContainerView is assigned here even
        // though its field is declared near the bottom of the class.
        setContentView(R.layout.chatusersearchactivity);

        rippleBackground = findViewById(R.id.ripple);
        searchBtn = findViewById(R.id.searchbutt);
        splashImage = findViewById(R.id.splashimage);
        vcGuideImage = findViewById(R.id.vcguide);
        statusText = findViewById(R.id.statustext);
        adContainerView = findViewById(R.id.adap_container);

        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        editor = prefs.edit();
        // Resets the interstitial turn on each creation of the screen, so the first search tap
        // always tries to show an interstitial.
        editor.putBoolean("adshownpref", false);
        editor.apply();

        // Copies the stored profile into ChatSession statics, which the outgoing "new" and "ack"
        // messages read; gender defaults to "1" and name and country to empty strings.
        ChatSession.userName = AppUtils.getPreference(getApplicationContext(), "nm", "");
        ChatSession.userGender = AppUtils.getPreference(getApplicationContext(), "gndr", "1");
        ChatSession.userCountry = AppUtils.getPreference(getApplicationContext(), "ctr", "");

        // Preloads an interstitial so that the guide tap and the first search tap have one ready
        // to show.
        MainApplication.loadInterstitial(this);

        vcGuideImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StartGuideActivity opens only from the onComplete callback, so the guide waits
                // until the interstitial flow has finished.
                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        Intent intent = new Intent(MsgSearchActivity.this, StartGuideActivity.class);
                        startActivity(intent);
                    }
                }, MsgSearchActivity.this);
            }
        });

        splashImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps do nothing at all: no dialog, no ad and no search.
                if (!AppUtils.isOnline(MsgSearchActivity.this)) return;
                // Starts the chat service when the MQTT client is missing or disconnected, so
                // match broadcasts can arrive; a failure is only logged and the tap continues.
                if (ChatService_End.mqttClient == null || !ChatService_End.mqttClient.isConnected()) {
                    try {
                        ChatSession.instance.startChatService(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // termsAccepted lives in MainApplication memory, not in preferences, so it is lost
                // when the process ends. A tap that shows the dialog ends there, and the user must
                // tap again to search.
                if (!MainApplication.termsAccepted) {
                    termsDialogBuilder = new AlertDialog.Builder(MsgSearchActivity.this);
                    termsDialogBuilder.setTitle("Terms & Conditions");
                    termsDialogBuilder.setMessage(getResources().getString(R.string.termsdialog));
                    // Not cancelable, so only one of the two buttons can close the dialog; either
                    // button closes it.
                    termsDialogBuilder.setCancelable(false);
                    termsDialogBuilder.setPositiveButton("Confirm", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MainApplication.termsAccepted = true;
                            dialog.dismiss();
                        }
                    });
                    // Opens RulesActivity without setting termsAccepted, so the dialog appears
                    // again on the next tap.
                    termsDialogBuilder.setNegativeButton("Review All Terms", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startActivity(new Intent(MsgSearchActivity.this, RulesActivity.class));
                        }
                    });
                    termsDialogBuilder.show();
                } else {
                    // Alternates taps. With the flag false, a shown interstitial sets it true and
                    // ends the tap. The next tap finds it true, resets it to false and goes on to
                    // search. If no interstitial could be shown, the flag stays false and this
                    // same tap searches.
                    if (!prefs.getBoolean("adshownpref", false)) {
                        if (MainApplication.showInterstitial(new ActionCallback() {
                            @Override
                            public void onComplete() {
                            }
                        }, MsgSearchActivity.this)) {
                            editor.putBoolean("adshownpref", true);
                            // commit writes synchronously, so the turn is stored before the method
                            // returns.
                            editor.commit();
                            return;
                        }
                    } else {
                        editor.putBoolean("adshownpref", false);
                        editor.commit();
                    }
                    SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
                    // The flag under this key is written by the periodic check in onResume from
                    // the server's "error" field; while it is true, every search tap shows the
                    // violation dialog instead.
                    if (sharedPreferences.getBoolean(CipherClient.blckedcheck(), false)) {
                        MainApplication.instance2.showMessageDialog(MsgSearchActivity.this, getResources().getString(R.string.vio_title), getResources().getString(R.string.vio_description), "OK");
                    } else {
                        // Disables the splash image to block repeat taps while a search runs.
                        // onPause restores the idle state.
                        splashImage.setEnabled(false);
                        searchBtn.setVisibility(View.INVISIBLE);
                        rippleBackground.setVisibility(View.VISIBLE);
                        rippleBackground.startRippleAnimation();
                        startMatching();
                    }
                }
            }
        });


        // One receiver instance is registered for both actions; onDestroy unregisters it with a
        // single call, which removes both filters.
        connectionReceiver = new ConnectionReceiver();
        registerConnectionReceiver(new IntentFilter("CONNECTION_ESTABLISH"));
        registerConnectionReceiver(new IntentFilter("CONNECTION_ACKNOWLEDGE"));

        // Also tries to connect when the screen opens, so the MQTT link may already be up before
        // the first tap.
        if (AppUtils.isOnline(MsgSearchActivity.this)) {
            if (ChatService_End.mqttClient == null || !ChatService_End.mqttClient.isConnected()) {
                try {
                    ChatSession.instance.startChatService(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Posted to the container's message queue so it runs after layout, when
        // adContainerView.getWidth() can be nonzero for the adaptive size calculation.
        adContainerView.post(new Runnable() {
            @Override
            public void run() {
                // Branches on the ordinal of the configured banner network, 0 to 3 as labelled;
                // any other value shows no banner.
                switch (MainApplication.adConfig.getBannerNetwork().ordinal()) {
                    case 1: // AdMob
                        // Reserves the adaptive banner height before loading, so the layout does
                        // not jump when the ad arrives.
                        adContainerView.setMinimumHeight(getAdaptiveAdSize().getHeightInPixels(MsgSearchActivity.this));
                        showAdMobBanner(MsgSearchActivity.this, MainApplication.adConfig.getAdmobBannerId(), true);

                        break;
                    case 2: // Facebook
                        // Create facebook audiance network banner adview.
                        facebookAdview = new com.facebook.ads.AdView(MsgSearchActivity.this, getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("WFAud_BANNER", getResources().getString(R.string.fanbanid)), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

                        AdListener listener =
                                new AdListener() {
                                    @Override
                                    public void onError(Ad ad, AdError adError) {
                                        // Falls back to AdMob with the fixed BANNER size rather
                                        // than the adaptive size.
                                        showAdMobBanner(MsgSearchActivity.this, MainApplication.adConfig.getAdmobBannerId(), false);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Clears the container before adding the view, so only one
                                        // banner is ever shown in it.
                                        adContainerView.removeAllViews();
                                        adContainerView.setVisibility(View.VISIBLE);
                                        adContainerView.addView(facebookAdview);
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {
                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {
                                    }
                                };

                        // Request an ad
                        facebookAdview.loadAd(facebookAdview.buildLoadAdConfig().withAdListener(listener).build());
                        break;
                    case 3: // IronSource
                        // The SDK is initialised here, just before the banner is created; that
                        // happens only when this branch runs.
                        IronSource.init(MsgSearchActivity.this, getResources().getString(R.string.is_appkey), IronSource.AD_UNIT.BANNER);
                        bannerLayout = IronSource.createBanner(MsgSearchActivity.this, ISBannerSize.BANNER);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Inserted at index 0 with full width and wrapped height.
                        adContainerView.addView(bannerLayout, 0, layoutParams);
                        bannerLayout.setBannerListener(new BannerListener() {
                            @Override
                            public void onBannerAdLoaded() {
                                // Called after an ad has been successfully loaded
                            }

                            @Override
                            public void onBannerAdLoadFailed(IronSourceError error) {
                                // Called after an ad has failed to load
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showAdMobBanner(MsgSearchActivity.this, MainApplication.adConfig.getAdmobBannerId(), false);
                                    }
                                });
                            }

                            @Override
                            public void onBannerAdClicked() {
                                // Called after a banner has been clicked.
                            }

                            @Override
                            public void onBannerAdScreenPresented() {
                                // Called when a banner is about to present a full
                                // screen content.
                            }

                            @Override
                            public void onBannerAdScreenDismissed() {
                                // Called after a full screen content has been
                                // dismissed
                            }

                            @Override
                            public void onBannerAdLeftApplication() {
                                // Called when a user would be taken out of the
                                // application context.
                            }
                        });

                        // Load an ad into the banner layout
                        IronSource.loadBanner(bannerLayout);
                        break;
                    case 0: // TopOn
                        final ATBannerView bannerView = new ATBannerView(MsgSearchActivity.this);
                        bannerView.setPlacementId(getResources().getString(R.string.topon_ban_key));
                        // Gives the banner the full screen width in pixels and lets the height
                        // wrap.
                        int width = getResources().getDisplayMetrics().widthPixels;
                        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        bannerView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
                        adContainerView.addView(bannerView);
                        bannerView.setBannerAdListener(new ATBannerListener() {
                            @Override
                            public void onBannerLoaded() {
                            }

                            @Override
                            public void onBannerFailed(com.anythink.core.api.AdError adError) {
                                showAdMobBanner(MsgSearchActivity.this, MainApplication.adConfig.getAdmobBannerId(), false);
                            }

                            @Override
                            public void onBannerClicked(ATAdInfo entity) {
                            }

                            @Override
                            public void onBannerShow(ATAdInfo entity) {
                            }

                            @Override
                            public void onBannerClose(ATAdInfo entity) {
                                // Removes the banner from whatever parent holds it once the user
                                // closes it, leaving the container empty.
                                if (bannerView != null) {
                                    if (bannerView.getParent() != null) {
                                        ((ViewGroup) bannerView.getParent()).removeView(bannerView);
                                    }
                                }
                            }

                            @Override
                            public void onBannerAutoRefreshed(ATAdInfo entity) {
                            }

                            @Override
                            public void onBannerAutoRefreshFail(com.anythink.core.api.AdError adError) {
                            }
                        });
                        bannerView.loadAd();
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * From API 33 (TIRAMISU) the receiver is registered as not exported, so broadcasts from other
     * apps cannot reach it; older versions use the plain two-argument call.
     */
    private void registerConnectionReceiver(IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(connectionReceiver, filter);
        }
    }

    /**
     * Builds the connect URL from a decoded base address and a path, then queues a GET
     * ConnectRequest whose listeners receive this activity. Any exception is only logged, and the
     * searching UI stays up until onPause resets it.
     */
    private void startMatching() {
        try {
            // The base address is read from preferences, with a built-in default when the key is
            // absent; it is decoded before the path is appended.
            requestUrl = new String(StringCodec.decode(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.cturlg());
            AppUtils.getRequestQueue(this).add(new ConnectRequest(this, Request.Method.GET, requestUrl,
                    null,
                    new ConnectResponseListener(this),
                    new ConnectErrorListener(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes a JSON "new" message to the given topic carrying this user's uuid, name, country
     * and gender, reloaded from preferences first. It returns the JSON text once it has been
     * built, even if publishing throws. It returns an empty string only when an exception happens
     * before toString.
     */
    public String sendNewMessage(final String to) {
        ChatSession.userName = AppUtils.getPreference(getApplicationContext(), "nm", "");
        ChatSession.userGender = AppUtils.getPreference(getApplicationContext(), "gndr", "1");
        ChatSession.userCountry = AppUtils.getPreference(getApplicationContext(), "ctr", "");
        JSONObject newmsg = new JSONObject();
        String msg = "";
        try {
            // The "c" field carries the message kind; sendAckMessage builds the same payload with
            // "ack".
            newmsg.put("c", "new");
            newmsg.put("uuid", ChatSession.uniqueId);
            newmsg.put("nm", ChatSession.userName);
            newmsg.put("ctr", ChatSession.userCountry);
            newmsg.put("gndr", ChatSession.userGender);
            msg = newmsg.toString();
            ChatService_End.publishMessage(to, msg, 1, false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg;
    }

    /**
     * Same payload and return rule as sendNewMessage, but with "c" set to "ack". The
     * CONNECTION_ESTABLISH branch calls it to answer the partner with this user's profile.
     */
    public String sendAckMessage(final String to) {
        ChatSession.userName = AppUtils.getPreference(getApplicationContext(), "nm", "");
        ChatSession.userGender = AppUtils.getPreference(getApplicationContext(), "gndr", "1");
        ChatSession.userCountry = AppUtils.getPreference(getApplicationContext(), "ctr", "");
        JSONObject ackmsg = new JSONObject();
        String msg = "";
        try {
            ackmsg.put("c", "ack");
            ackmsg.put("uuid", ChatSession.uniqueId);
            ackmsg.put("nm", ChatSession.userName);
            ackmsg.put("ctr", ChatSession.userCountry);
            ackmsg.put("gndr", ChatSession.userGender);
            msg = ackmsg.toString();
            ChatService_End.publishMessage(to, msg, 1, false);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg;
    }

    @Override
    public void onDestroy() {
        // Ad views are destroyed before super.onDestroy, while the activity is still valid.
        if (admobAdview != null) {
            admobAdview.destroy();
        }
        if (facebookAdview != null) {
            facebookAdview.destroy();
        }
        super.onDestroy();

        // Removes both registrations of the receiver, matching the two calls in onCreate.
        unregisterReceiver(connectionReceiver);
        // Cancels a pending delayed runnable shared through MainApplication and dismisses its
        // loading dialog, so neither outlives this screen.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null)
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        if (MainApplication.loadingDialog != null)
            MainApplication.loadingDialog.dismiss();
    }

    @Override
    public void onPause() {
        if (admobAdview != null) {
            admobAdview.pause();
        }
        super.onPause();
        // Destroys the IronSource banner on every pause; onResume does not create it again.
        IronSource.onPause(this);
        if (bannerLayout != null) {
            IronSource.destroyBanner(bannerLayout);
        }

        // A search still open when the screen leaves the foreground is cancelled on the server
        // with a disconnect request. The base address is the same as in startMatching, with a
        // different path.
        if (this.isRequestPending) {
            try {
                requestUrl = new String(StringCodec.decode(getSharedPreferences(getPackageName(), MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.cturld());
                AppUtils.getRequestQueue(this).add(new DisconnectRequest(this, Request.Method.GET, requestUrl, null, new DisconnectResponseListener(this), new DisconnectErrorListener(this)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Returns the UI to idle: splash image enabled, search button shown and ripple stopped and
        // hidden, so a later tap can start a new search.
        splashImage.setEnabled(true);
        searchBtn.setVisibility(LinearLayout.VISIBLE);
        if (rippleBackground.isRippleAnimationRunning()) {
            rippleBackground.stopRippleAnimation();
        }
        rippleBackground.setVisibility(RippleBackground.GONE);
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null)
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        if (MainApplication.loadingDialog != null)
            MainApplication.loadingDialog.dismiss();

    }

    @Override
    public void onResume() {
        super.onResume();
        IronSource.onResume(this);
        if (admobAdview != null) {
            admobAdview.resume();
        }
        // Counts resumes in preferences and runs the block check only when the stored count
        // reaches 5. Starting from 0, resumes one to five store 1 to 5, the sixth finds 5, sends
        // the check and resets the count to 0, so one check runs per six resumes.
        int numf = this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE).getInt(CipherClient.checknum(), 0);
        if (numf >= 5) {
            try {
                // If decoding throws, requestUrl keeps whatever value it held before and the
                // request still goes out with that URL.
                requestUrl = StringCodec.decode(this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE).getString(CipherClient.livetalk(), CipherClient.ip())) + CipherClient.iub2();
            } catch (Exception e) {
                e.printStackTrace();
            }

            com.android.volley.toolbox.JsonObjectRequest jsonObjRequest = new com.android.volley.toolbox.JsonObjectRequest
                    (0, requestUrl, null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            try {
                                // getBoolean throws when "error" is missing or not boolean; the
                                // flag then keeps its earlier value.
                                boolean blocked = response.getBoolean("error");
                                getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putBoolean(CipherClient.blckedcheck(), blocked).apply();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // TODO: Handle error
                        }
                    }) {
                @Override
                public Map<String, String> getParams() throws com.android.volley.AuthFailureError {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("uuid", ChatSession.uniqueId);

                    return params;
                }
            };
            AppUtils.getRequestQueue(MsgSearchActivity.this).add(jsonObjRequest);
            // Resets the counter right after queueing, without waiting for the response, so a
            // failed check is not retried until the cycle comes round again.
            this.getSharedPreferences(this.getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.checknum(), 0).apply();
        } else {
            getSharedPreferences(getPackageName(), MODE_PRIVATE).edit().putInt(CipherClient.checknum(), ++numf).apply();
        }
    }

    /**
     * Turns a match broadcast into a chat. It parses the partner JSON from the "data" extra,
     * stores the partner, creates the message table and opens DoMsgActivity. The two actions share
     * these steps; only CONNECTION_ESTABLISH also publishes an ack.
     */
    public class ConnectionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, Intent intent) {
            // getAction is compared against the registered actions; an intent with any other
            // action does nothing.
            if (intent.getAction().equals("CONNECTION_ESTABLISH")) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String bndledata = null;
                    if (extras.containsKey("data")) {
                        bndledata = extras.getString("data");
                        try {
                            // A missing "uuid", "nm", "ctr" or "gndr" key throws JSONException;
                            // the catch below then drops the whole broadcast, with nothing stored
                            // and no screen opened.
                            JSONObject newmsg = new JSONObject(bndledata);
                            String certificateUuid = newmsg.getString("uuid");
                            String certificateName = newmsg.getString("nm");
                            String ctr = newmsg.getString("ctr");
                            String gndr = newmsg.getString("gndr");

                            String stamp = System.currentTimeMillis() + "";
                            // A name that fails MainApplication.isValidName is stored and passed
                            // on as "User".
                            certificateName = MainApplication.isValidName(certificateName) ? certificateName : "User";

                            // Add user's info to database.
                            String tableName = "user" + certificateUuid;
                            // The table name comes from a remote message, so it is quoted as an identifier.
                            String tableQuery = "CREATE TABLE IF NOT EXISTS \"" + tableName.replace("\"", "\"\"") + "\""
                                    + " (" + "id INTEGER PRIMARY KEY," + "type INTEGER," + "message TEXT," + "time TEXT," + "delivery INTEGER," + "isread INTEGER DEFAULT 0" + ")";

                            MessageDbHelper dbHelper = new MessageDbHelper(context);
                            SQLiteDatabase mDb = dbHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("fuuid", certificateUuid);
                            values.put("fname", certificateName);
                            values.put("fgender", gndr);
                            values.put("fcountry", ctr);
                            values.put("time", stamp);
                            values.put("message", "");
                            // Delete followed by insert keeps at most one users row per partner
                            // uuid; a repeat match replaces the row with the new time and an empty
                            // last message.
                            mDb.delete("users", "fuuid = ?", new String[]{certificateUuid});
                            mDb.insert("users", null, values);
                            mDb.close();
                            dbHelper.close();

                            // The ack goes out only in this branch and before the table is
                            // created. The partner's CONNECTION_ACKNOWLEDGE branch then runs the
                            // same storage steps on its side.
                            sendAckMessage(certificateUuid);

                            // Create message sqllite table.
                            dbHelper = new MessageDbHelper(getApplicationContext());
                            mDb = dbHelper.getWritableDatabase();
                            mDb.execSQL(tableQuery);
                            mDb.close();
                            dbHelper.close();
                            // Cleared before startActivity because leaving this screen triggers
                            // onPause, which would otherwise send a disconnect for a search that
                            // has just matched.
                            isRequestPending = false;

                            Intent chatScreen = new Intent(MsgSearchActivity.this, DoMsgActivity.class);
                            chatScreen.putExtra("uuid", certificateUuid);
                            chatScreen.putExtra("nm", certificateName);
                            chatScreen.putExtra("ctr", ctr);
                            chatScreen.putExtra("gndr", gndr);
                            // The partner's uuid, name, country and gender travel as extras under
                            // the same keys used in the JSON message.
                            startActivity(chatScreen);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (intent.getAction().equals("CONNECTION_ACKNOWLEDGE")) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    String bndledata = null;
                    if (extras.containsKey("data")) {
                        bndledata = extras.getString("data");
                        try {
                            // Same parsing and error handling as the CONNECTION_ESTABLISH branch
                            // above.
                            JSONObject newmsg = new JSONObject(bndledata);
                            String certificateUuid = newmsg.getString("uuid");
                            String certificateName = newmsg.getString("nm");
                            String ctr = newmsg.getString("ctr");
                            String gndr = newmsg.getString("gndr");

                            String stamp = System.currentTimeMillis() + "";
                            certificateName = MainApplication.isValidName(certificateName) ? certificateName : "User";

                            // Add user's info to database.
                            String tableName = "user" + certificateUuid;
                            // The table name comes from a remote message, so it is quoted as an identifier.
                            String tableQuery = "CREATE TABLE IF NOT EXISTS \"" + tableName.replace("\"", "\"\"") + "\""
                                    + " (" + "id INTEGER PRIMARY KEY," + "type INTEGER," + "message TEXT," + "time TEXT," + "delivery INTEGER," + "isread INTEGER DEFAULT 0" + ")";

                            MessageDbHelper dbHelper = new MessageDbHelper(context);
                            SQLiteDatabase mDb = dbHelper.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("fuuid", certificateUuid);
                            values.put("fname", certificateName);
                            values.put("fgender", gndr);
                            values.put("fcountry", ctr);
                            values.put("time", stamp);
                            values.put("message", "");
                            // Same replace-by-uuid step as in the CONNECTION_ESTABLISH branch; no
                            // ack is sent here.
                            mDb.delete("users", "fuuid = ?", new String[]{certificateUuid});
                            mDb.insert("users", null, values);
                            mDb.close();
                            dbHelper.close();

                            // Create message sqllite table.
                            dbHelper = new MessageDbHelper(getApplicationContext());
                            mDb = dbHelper.getWritableDatabase();
                            mDb.execSQL(tableQuery);
                            mDb.close();
                            dbHelper.close();
                            // Cleared before leaving, for the same onPause reason as in the
                            // CONNECTION_ESTABLISH branch.
                            isRequestPending = false;

                            Intent chatScreen = new Intent(MsgSearchActivity.this, DoMsgActivity.class);
                            chatScreen.putExtra("uuid", certificateUuid);
                            chatScreen.putExtra("nm", certificateName);
                            chatScreen.putExtra("ctr", ctr);
                            chatScreen.putExtra("gndr", gndr);
                            startActivity(chatScreen);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }


    }

    /**
     * Created and registered for both actions in onCreate, and unregistered in onDestroy.
     */
    public ConnectionReceiver connectionReceiver;

    /**
     * Receives whichever banner the selected network loads. AdMob, Facebook and fallback loads
     * clear it first; the IronSource and TopOn views are added without clearing.
     */
    public LinearLayout adContainerView;
    // Admob
    public static void showAdMobBanner(MsgSearchActivity targetActivity, String adKey, boolean flag) {
        targetActivity.admobAdview = new AdView(targetActivity);
        targetActivity.admobAdview.setAdUnitId(adKey);

        targetActivity.adContainerView.removeAllViews();
        targetActivity.adContainerView.addView(targetActivity.admobAdview);

        // Computed even when flag is false; it then only reads the display metrics and is not
        // used.
        AdSize adSize = targetActivity.getAdaptiveAdSize();
        if (flag) {
            targetActivity.admobAdview.setAdSize(adSize);
        } else targetActivity.admobAdview.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        targetActivity.admobAdview.loadAd(adRequest);
    }

    /**
     * Returns an anchored adaptive size for the container width in dp. For example, a 1080-pixel
     * container at density 2.75 gives 1080 / 2.75 = 392.7, truncated to 392 dp.
     */
    public final AdSize getAdaptiveAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
