/*
 * Lists two chat rooms, each with a randomly drawn member count, and opens
 * VideoCallUserSearchActivity from either room after an interstitial, forwarding the
 * "self_username" extra this screen received. With MEDIATION_AT the native ad is requested through
 * ATNative and rendered into one reused ATNativeAdView in admobContainer, falling back to
 * NativeAds.loadAdMobNative on failure; otherwise NativeAds.loadNativeAd fills the containers. The
 * lifecycle methods pause, resume and destroy the stored nativeAd, clear MainApplication's delayed
 * runnable and loading dialog, and redraw the member counts on each resume.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.facebook.ads.NativeAdLayout;
import com.ironsource.mediationsdk.IronSource;

import app.core.ads.common.shared.main.ActionCallback;
import adkit.mediation.lib.core.common.base.nativead.NativeAdRenderConfig;
import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class SelectChatRoomActivity extends AppCompatActivity {
    public LinearLayout chatRoom1;
    public LinearLayout chatRoom2;
    public TextView liveMember1;
    public TextView liveMember2;

    /**
     * Drawn with Random in onCreate and drawn again in every onResume.
     */
    public int memberCount1;
    public int memberCount2;

    public LinearLayout admobContainer;
    public ATNative atNative;
    public NativeAd nativeAd;
    public ATNativeAdView atNativeAdView;


    /**
     * Starts as a single space, but getStringExtra returns null when the intent lacks
     * "self_username", so the field can become null.
     */
    public String selfUsername=" ";
    @Override
    public void onBackPressed() {
        // When back ads are enabled, finishing waits for the interstitial's onComplete; otherwise
        // the activity closes immediately.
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
    public NativeAdLayout nativeAdContainer;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.roomchat_activity);
        chatRoom1=findViewById(R.id.chatroom1);
        chatRoom2=findViewById(R.id.chatroom2);
        liveMember1=findViewById(R.id.livemember1);
        liveMember2=findViewById(R.id.livemember2);
        admobContainer = findViewById(R.id.admobNative);
        nativeAdContainer = findViewById(R.id.native_ad_container);
        // nextInt(5000)+1000 gives 1000 to 5999 and nextInt(7000)+1000 gives 1000 to 7999.
        // onResume always follows onCreate, so these first values are replaced before the screen
        // is shown.
        memberCount1=new Random().nextInt(5000)+1000;
        memberCount2=new Random().nextInt(7000)+1000;

        liveMember1.setText(String.valueOf(memberCount1));
        liveMember2.setText(String.valueOf(memberCount2));

        try {
            selfUsername=getIntent().getStringExtra("self_username");

        }catch (Exception e){
            e.printStackTrace();
        }
        // Starts loading an interstitial before the room handlers or the back press can call
        // showInterstitial.
        MainApplication.loadInterstitial(this);

        if (MainApplication.adConfig.getMediationType() == AdMediationType.MEDIATION_AT) {
            // Final because the anonymous listener captures it; its clickViews go to prepare.
            final NativeAdRenderConfig adRenderConfig = new NativeAdRenderConfig(this);
            atNative = new ATNative(SelectChatRoomActivity.this, getResources().getString(R.string.topon_nat_key), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    final NativeAd mNativeAd = atNative.getNativeAd();
                    if (mNativeAd != null) {
                        // Clears the previous ad; the shared view is attached, with
                        // nativeAdContainer hidden, only while it has no parent, which is on the
                        // first load or after the close button removed it.
                        if (atNativeAdView != null) {
                            atNativeAdView.removeAllViews();
                            if (atNativeAdView.getParent() == null) {
                                admobContainer.setVisibility(View.VISIBLE);
                                nativeAdContainer.setVisibility(View.GONE);
                                admobContainer.addView(atNativeAdView);
                            }
                        }
                        // The old ad is destroyed before being replaced, so the lifecycle methods
                        // act only on the newest one.
                        if (nativeAd != null) {
                            nativeAd.destory();
                        }

                        nativeAd = mNativeAd;

                        // All event callbacks are empty, so ad events cause no action here.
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
                                // Leaving the view parentless lets the next successful load
                                // re-attach it through the check above.
                                if (atNativeAdView.getParent() != null) {
                                    ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                                    atNativeAdView.removeAllViews();
                                }
                            }
                        });
                        // Render exceptions are swallowed; the view is still shown and prepared.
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
                    // On an AT load failure, AdMob is tried with the config's native fallback
                    // setting.
                    NativeAds.loadAdMobNative(SelectChatRoomActivity.this,admobContainer,nativeAdContainer, MainApplication.adConfig.getNativeFallback());
                }
            });
            // Must exist before makeAdRequest so the load callback has a view to render into.
            if (atNativeAdView == null) {
                atNativeAdView = new ATNativeAdView(SelectChatRoomActivity.this);
            }
            atNative.makeAdRequest();
        } else {
            NativeAds.loadNativeAd(SelectChatRoomActivity.this,admobContainer, nativeAdContainer);
        }

        // Both rooms start the same activity with the same extra, so which room was tapped is not
        // passed on.
        chatRoom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onComplete() {
                        // Starts only in onComplete, after the interstitial finishes; selfUsername
                        // may be null here.
                        startActivity(new Intent(SelectChatRoomActivity.this, VideoCallUserSearchActivity.class).putExtra("self_username",selfUsername));
                    }
                }, SelectChatRoomActivity.this);

            }
        });
        chatRoom2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onComplete() {

                        startActivity(new Intent(SelectChatRoomActivity.this, VideoCallUserSearchActivity.class).putExtra("self_username",selfUsername));
                    }
                }, SelectChatRoomActivity.this);

            }
        });
    }
    @Override
    public void onDestroy() {
        // Releases the ad, cancels MainApplication's pending delayRunnable and dismisses its
        // loadingDialog, each behind a null check.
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
     * The ad is paused before super and IronSource is notified; removing delayRunnable keeps a
     * pending delayed action from running while the screen is hidden.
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

    @Override
    public void onResume() {
        // The ad is resumed before super. The counts are then redrawn in narrower ranges than in
        // onCreate: 2000 to 5999 for room one and 2000 to 7999 for room two.
        if (nativeAd != null) {
            nativeAd.onResume();
        }
        super.onResume();
        memberCount1=new Random().nextInt(4000)+2000;
        memberCount2=new Random().nextInt(6000)+2000;
        liveMember1.setText(String.valueOf(memberCount1));
        liveMember2.setText(String.valueOf(memberCount2));
        IronSource.onResume(this);

    }
}
