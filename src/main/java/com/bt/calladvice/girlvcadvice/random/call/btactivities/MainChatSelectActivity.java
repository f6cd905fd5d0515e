/*
 * Shows a screen with a video-chat button that opens AgeGroupSelect and a message-chat button that
 * opens MainMessageActivity, each gated behind an interstitial from MainApplication, above a
 * native ad slot. When MainApplication.adConfig selects MEDIATION_AT, onCreate requests an
 * ATNative ad and renders it into one reused ATNativeAdView placed in admobContainer, falling back
 * to NativeAds.loadAdMobNative on failure; any other mediation type hands both containers to
 * NativeAds.loadNativeAd. onCreate also builds a URL from shared preferences and CipherClient
 * values, sends a Volley GET, and writes the response's "error" boolean back into the same
 * preferences. The nativeAd field is shared by the load callback and the pause, resume and destroy
 * handlers.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import app.core.ads.common.shared.main.ActionCallback;
import chat.data.ChatSession;
import adkit.mediation.lib.core.common.base.nativead.NativeAdRenderConfig;
import com.bt.calladvice.girlvcadvice.random.call.utils.StringCodec;
import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventExListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.bt.calladvice.girlvcadvice.random.call.MainApplication;
import com.bt.calladvice.girlvcadvice.random.call.NativeAds;
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.bt.calladvice.girlvcadvice.random.call.chatmsgdata.MainMessageActivity;
import com.facebook.ads.NativeAdLayout;
import com.ironsource.mediationsdk.IronSource;

import androidx.appcompat.app.AppCompatActivity;

import support.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import net.idik.lib.cipher.so.CipherClient;

public class MainChatSelectActivity extends AppCompatActivity {


    /**
     * Layout slot used by the NativeAds helpers; it is hidden when an AT native ad view is
     * attached to admobContainer.
     */
    public NativeAdLayout nativeAdContainer;
    public ImageView videoChatButton;
    public ImageView msgChatButton;
    /**
     * Built once in onCreate and stays null if reading or decoding the preferences throws.
     */
    public String serverUrl;


    public LinearLayout admobContainer;
    /**
     * Loader for AT native ads; created only on the MEDIATION_AT path, so it stays null otherwise.
     */
    public ATNative atNative;
    /**
     * The ad currently shown; replaced on each successful load and paused, resumed and destroyed
     * by the lifecycle methods below.
     */
    public NativeAd nativeAd;
    /**
     * Created once before the first request and reused for every loaded ad, so repeated loads swap
     * content instead of adding views.
     */
    public ATNativeAdView atNativeAdView;

    public MainChatSelectActivity() {
    }


    /**
     * When the config enables back ads, closing waits for the interstitial's onComplete; otherwise
     * the activity finishes at once.
     */
    @Override
    public void onBackPressed() {
        if (MainApplication.adConfig.isBackAdEnabled()) {
            MainApplication.showInterstitial(new ActionCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            },this);
        } else {
            finish();
        }

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_chat_activity);
        videoChatButton=findViewById(R.id.videochat);
        msgChatButton=findViewById(R.id.msgchat);
        admobContainer = findViewById(R.id.admobNative);
        nativeAdContainer = findViewById(R.id.native_ad_container);

        // Starts loading an interstitial before either button handler or the back press can call
        // showInterstitial.
        MainApplication.loadInterstitial(this);
        if (MainApplication.adConfig.getMediationType() == AdMediationType.MEDIATION_AT) {
            // Final because the anonymous listener captures it; its clickViews are later passed to
            // prepare.
            final NativeAdRenderConfig adRenderConfig = new NativeAdRenderConfig(this);
            atNative = new ATNative(this, getResources().getString(R.string.topon_nat_key), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    // getNativeAd can return null, in which case nothing on screen changes.
                    final NativeAd mNativeAd = atNative.getNativeAd();
                    if (mNativeAd != null) {
                        // Clears the previous ad's content. The view is attached only while it has
                        // no parent, that is on the first load or after the close button detached
                        // it, and attaching also swaps visibility from nativeAdContainer to
                        // admobContainer.
                        if (atNativeAdView != null) {
                            atNativeAdView.removeAllViews();
                            if (atNativeAdView.getParent() == null) {
                                admobContainer.setVisibility(View.VISIBLE);
                                nativeAdContainer.setVisibility(View.GONE);
                                admobContainer.addView(atNativeAdView);
                            }
                        }
                        // The old ad is destroyed before the field is overwritten, so the
                        // lifecycle methods only ever act on the newest ad.
                        if (nativeAd != null) {
                            nativeAd.destory();
                        }

                        nativeAd = mNativeAd;

                        // Every callback is empty, so impressions, clicks, video and deeplink
                        // events cause no action here.
                        mNativeAd.setNativeEventListener(new ATNativeEventExListener() {
                            @Override
                            public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

                            }

                            @Override
                            public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                            }

                            @Override
                            public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {

                            }

                            @Override
                            public void onDeeplinkCallback(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo, boolean b) {

                            }
                        });
                        mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override
                            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                                // Detaching on close leaves the view parentless, which lets the
                                // next successful load re-attach it through the check above.
                                if (atNativeAdView.getParent() != null) {
                                    ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                                    atNativeAdView.removeAllViews();
                                }
                            }
                        });
                        // Render failures are swallowed; the view is still made visible and
                        // prepared with the configured click views.
                        try {
                            mNativeAd.renderAdView(atNativeAdView, adRenderConfig);
                        } catch (Exception e) {
                        }
                        atNativeAdView.setVisibility(View.VISIBLE);
                        mNativeAd.prepare(atNativeAdView, adRenderConfig.clickViews, null);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    // On an AT load failure, AdMob is tried instead, with the config's native
                    // fallback setting.
                    NativeAds.loadAdMobNative(MainChatSelectActivity.this,admobContainer,nativeAdContainer, MainApplication.adConfig.getNativeFallback());
                }
            });
            // Must exist before makeAdRequest so the load callback finds a non-null view to render
            // into.
            if (atNativeAdView == null) {
                atNativeAdView = new ATNativeAdView(MainChatSelectActivity.this);
            }
            atNative.makeAdRequest();
        } else {
            NativeAds.loadNativeAd(MainChatSelectActivity.this,admobContainer, nativeAdContainer);
        }
        // From Android 12 (API 31, VERSION_CODES.S) upward the message chat button is hidden,
        // leaving only video chat reachable.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.S){
            msgChatButton.setVisibility(View.GONE);

        }
        // The next screen starts only inside onComplete, so it opens after the interstitial
        // finishes.
        videoChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(MainChatSelectActivity.this, AgeGroupSelect.class));
                    }
                }, MainChatSelectActivity.this);
            }
        });
        msgChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        startActivity(new Intent(MainChatSelectActivity.this, MainMessageActivity.class));
                    }
                }, MainChatSelectActivity.this);
            }
        });


        try {
            SharedPreferences sharePrefs = getSharedPreferences(
                    getPackageName(), Context.MODE_PRIVATE);
            // The preference key and its default both come from CipherClient; the stored or
            // default value goes through StringCodec.decode, and another CipherClient value is
            // appended to it.
            serverUrl=(StringCodec.decode(sharePrefs.getString(CipherClient.livetalk(),CipherClient.ip()))+CipherClient.iub2());

        } catch (Exception e) {

            e.printStackTrace();

        }
        // method 0 is GET
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.GET, serverUrl, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Starts false, but it is written to preferences only when "error" parses;
                        // a missing or non-boolean field throws JSONException and leaves the
                        // stored flag as it was.
                        boolean block=false;

                        try {

                            block=response.getBoolean("error");
                            SharedPreferences shareprf = getSharedPreferences(
                                    getPackageName(), Context.MODE_PRIVATE);
                            shareprf.edit().putBoolean(CipherClient.blckedcheck(), block).apply();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                }, new Response.ErrorListener() {
            // Network errors are ignored, so the stored flag keeps its previous value.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {

            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                // A new map is built on each call, holding ChatSession.uniqueId under "uuid".
                Map<String, String> params = new HashMap<>();

                params.put("uuid", ChatSession.uniqueId);

                return params;
            }
        };
        // The request runs asynchronously on the queue from AppUtils; onCreate returns without
        // waiting for the result.
        AppUtils.getRequestQueue(MainChatSelectActivity.this).add(stringRequest);

    }

    /**
     * Besides releasing the ad, this cancels MainApplication's pending delayRunnable and dismisses
     * its loadingDialog; these are held on MainApplication, and each is guarded by a null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destory();
        }
        if(MainApplication.delayHandler!=null && MainApplication.delayRunnable!=null)
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);

        if(MainApplication.loadingDialog!=null)
            MainApplication.loadingDialog.dismiss();
    }

    /**
     * The ad is paused before super and IronSource is notified. Removing delayRunnable here means
     * a pending delayed action cannot run while this screen is in the background.
     */
    @Override
    public void onPause() {

        if (nativeAd != null) {
            nativeAd.onPause();
        }
        super.onPause();
        IronSource.onPause(this);
        if(MainApplication.delayHandler!=null && MainApplication.delayRunnable!=null)
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);

        if(MainApplication.loadingDialog!=null)
            MainApplication.loadingDialog.dismiss();
    }

    /**
     * The ad is resumed before super; the delayRunnable removed in onPause is not scheduled again
     * here.
     */
    @Override
    public void onResume() {
        if (nativeAd != null) {
            nativeAd.onResume();
        }
        super.onResume();
        IronSource.onResume(this);

    }




}
