/*
 * Collects a username and a gender choice, shows a native ad, and sends the user to
 * SelectChatRoomActivity after opening a socket connection through ConnectionManager. onCreate
 * wires every listener. A tap on the go button checks for an empty name, then network, then the
 * stored "ratedialog" flag, and only then starts a connection and a Handler-driven poll. The poll
 * shares pollAttempts, isChecking and the button's enabled state with the click handler. The
 * rating callbacks write the flag that lets later taps connect, and onPause, onResume and
 * onDestroy forward lifecycle to the native ad and cancel a pending poll.
 */
package com.bt.calladvice.girlvcadvice.random.call.btactivities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ImageView;

import app.core.ads.common.shared.main.ActionCallback;
import com.bt.calladvice.girlvcadvice.random.call.connection.ConnectionManager;
import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;
import adkit.mediation.lib.core.common.base.nativead.NativeAdRenderConfig;
import com.bt.calladvice.girlvcadvice.random.call.ui.dialogs.LoadingDialog;
import com.github.nkzawa.socketio.client.Socket;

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

import com.stepstone.apprating.AppRatingDialog;
import com.stepstone.apprating.listener.RatingDialogListener;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class UserNameActivity extends AppCompatActivity implements RatingDialogListener {
    public ImageView letsGoButton;
    public ExtendedEditText userNameInput;
    public TextFieldBoxes textFieldBoxes;
    public LoadingDialog loadingDialog;
    public ImageView maleImage, femaleImage;
    /**
     * Set to 1 by the male image listener and 0 by the female one; it starts at 1, matching a
     * male-first default.
     */
    public int gender = 1;
    public SharedPreferences
            preferences = null;
    public SharedPreferences.Editor editor;
    public Handler handler;
    public Runnable pollRunnable;
    /**
     * True from the start of a connection attempt until the poll either succeeds or gives up, so
     * repeated taps cannot start a second connection or a second polling chain.
     */
    public boolean isChecking = false;
    /**
     * With these values the runnable reschedules while pollAttempts is below 6. The first check
     * runs at 1500 ms and each retry 500 ms later, so the sixth and last check falls at about 4000
     * ms before the code moves on.
     */
    public int pollAttempts = 1, maxPollAttempts = 6;

    /**
     * atNativeAdView is created once and reused for every load. nativeAd holds the currently shown
     * ad, which is destroyed when replaced or when the activity is destroyed.
     */
    public ATNative atNative;
    public LinearLayout adContainer;
    public NativeAdLayout nativeAdContainer;
    public NativeAd nativeAd;
    public ATNativeAdView atNativeAdView;

    /**
     * Like the other two answers, this stores "ratedialog" so the rating prompt isn't shown on
     * later taps. commit writes it synchronously.
     */
    @Override
    public void onNegativeButtonClicked() {
        this.editor.putBoolean("ratedialog", true);
        this.editor.commit();
    }

    /**
     * Stores the same flag as the other answers, so choosing "Later" also stops the prompt from
     * coming back.
     */
    @Override
    public void onNeutralButtonClicked() {
        this.editor.putBoolean("ratedialog", true);
        this.editor.commit();
    }

    /**
     * The market scheme is tried first. When no app handles it, ActivityNotFoundException is
     * thrown and the web store page is opened instead, and the flag is stored in both cases.
     */
    @Override
    public void onPositiveButtonClicked(int rate, String comment) {
        try {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException unused) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
        this.editor.putBoolean("ratedialog", true);
        this.editor.commit();
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen waits for the interstitial callback when the back ad is enabled,
        // so finish runs only after the ad flow reports back.
        if (MainApplication.adConfig.isBackAdEnabled()) {
            MainApplication.showInterstitial(new ActionCallback() {
                @Override
                public void onComplete() {
                    finish();
                }
            }, this);
        } else {
            finish();
        }
    }

    /**
     * Binds the views, sets up preferences, requests a native ad for the configured mediation
     * type, and installs all click and key listeners. No connection is made until the go button is
     * tapped.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_name_activity);

        this.letsGoButton = findViewById(R.id.letsgo);
        this.userNameInput = findViewById(R.id.user_name);
        this.textFieldBoxes = findViewById(R.id.text_field_boxes);
        this.maleImage = findViewById(R.id.male_image);
        this.femaleImage = findViewById(R.id.female_image);
        this.adContainer = findViewById(R.id.admobNative);
        this.nativeAdContainer = findViewById(R.id.native_ad_container);

        letsGoButton.setEnabled(true);

        loadingDialog = new LoadingDialog(this);
        // Not cancelable, so the user cannot dismiss the spinner while the poll is still deciding.
        this.loadingDialog.cancelable = false;
        userNameInput.requestFocus();

        // Private preferences file named after the package; the editor is kept in a field because
        // the rating callbacks write through it.
        this.preferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        this.editor = this.preferences.edit();
        // The ATNative path is used only for MEDIATION_AT, and every other mediation type is
        // handled by NativeAds.loadNativeAd.
        if (MainApplication.adConfig.getMediationType() == AdMediationType.MEDIATION_AT) {
            final NativeAdRenderConfig config = new NativeAdRenderConfig(this);
            atNative = new ATNative(this, getResources().getString(R.string.topon_nat_key), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    NativeAd mATNative = atNative.getNativeAd();
                    if (mATNative != null) {
                        // Clearing old children avoids stacking renders. The view is added only
                        // when it has no parent, because adding an attached view to a ViewGroup
                        // throws IllegalStateException. This also re-adds it after the close
                        // button detached it.
                        if (atNativeAdView != null) {
                            atNativeAdView.removeAllViews();
                            if (atNativeAdView.getParent() == null) {
                                adContainer.setVisibility(LinearLayout.VISIBLE);
                                nativeAdContainer.setVisibility(View.GONE);
                                adContainer.addView(atNativeAdView);
                            }
                        }
                        // The previous ad is destroyed before the reference is replaced, so only
                        // one ad is held at a time.
                        if (nativeAd != null) {
                            nativeAd.destory();
                        }
                        nativeAd = mATNative;
                        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
                            @Override
                            public void onDeeplinkCallback(ATNativeAdView view, ATAdInfo adInfo, boolean isSuccess) {

                            }

                            @Override
                            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {

                            }

                            @Override
                            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {

                            }

                            @Override
                            public void onAdVideoStart(ATNativeAdView atNativeAdView) {

                            }

                            @Override
                            public void onAdVideoEnd(ATNativeAdView atNativeAdView) {

                            }

                            @Override
                            public void onAdVideoProgress(ATNativeAdView atNativeAdView, int progress) {

                            }
                        });
                        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override
                            public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                                if (view.getParent() != null) {
                                    ((ViewGroup)view.getParent()).removeView(view);
                                    view.removeAllViews();
                                }
                            }
                        });

                        try {
                            nativeAd.renderAdView(atNativeAdView, config);
                        } catch (Exception e) {
                            // a failed render still shows the ad view below
                        }
                        atNativeAdView.setVisibility(View.VISIBLE);

                        // Registers the click views collected in the render config so taps on them
                        // count as ad clicks.
                        nativeAd.prepare(atNativeAdView, config.clickViews, null);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {
                    NativeAds.loadAdMobNative(UserNameActivity.this, adContainer, nativeAdContainer, MainApplication.adConfig.getNativeFallback());
                }
            });
            // The view exists before the request is made, so the load callback always has a view
            // to render into.
            if (atNativeAdView == null) atNativeAdView = new ATNativeAdView(this);
            atNative.makeAdRequest();
        } else {
            NativeAds.loadNativeAd(this, adContainer, nativeAdContainer);
        }



        this.letsGoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only an exactly empty string is rejected; a name made only of spaces passes.
                if (userNameInput.getText().toString().equals("")) {
                    MainApplication.instance2.showMessageDialog(UserNameActivity.this, "Username Requires!", "Username is Empty", "OK");
                } else {

                    if (MainApplication.instance2.isNetworkConnected()) {
                        // Until one of the rating answers sets "ratedialog", each valid tap shows
                        // this dialog instead of connecting.
                        if (!UserNameActivity.this.preferences.getBoolean("ratedialog", false)) {
                            AppRatingDialog.Builder ratingBuilder = new AppRatingDialog.Builder();
                            ratingBuilder.setPositiveButtonText("Submit");
                            ratingBuilder.setNegativeButtonText("Cancel");
                            ratingBuilder.setNeutralButtonText("Later");
                            ratingBuilder.setNoteDescriptions(Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!"));
                            ratingBuilder.setDefaultRating(0);
                            ratingBuilder.setTitle("Rate this application");
                            ratingBuilder.setDescription("Please select some stars and give your feedback");
                            ratingBuilder.setCommentInputEnabled(false);
                            ratingBuilder.setDefaultComment("This app is pretty cool !");

                            ratingBuilder.setStarColor(R.color.colorAccent);
                            ratingBuilder.setTitleTextColor(R.color.black);
                            ratingBuilder.setDescriptionTextColor(R.color.black);
                            ratingBuilder.setCanceledOnTouchOutside(false);
                            ratingBuilder.setCancelable(false);
                            ratingBuilder.create(UserNameActivity.this).show();
                            // Ends the tap here, so the connection starts only on a later tap
                            // after the dialog is answered.
                            return;
                        }
                        if (!UserNameActivity.this.isChecking) {
                            // The flag and the disabled button are set before connecting, and both
                            // are restored on each exit path of the poll.
                            UserNameActivity.this.isChecking = true;
                            letsGoButton.setEnabled(false);
                            UserNameActivity.this.loadingDialog.show();
                            // The socket from this first connect is the one checked by every poll
                            // run.
                            final Socket pollResult = ConnectionManager.getInstance().connect(UserNameActivity.this.userNameInput.getText().toString(), UserNameActivity.this);
                            UserNameActivity.this.handler = new Handler();
                            // Waits for the connection result; after the last attempt it connects again and moves on anyway
                            UserNameActivity.this.pollRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    // A null socket counts the same as a socket that is not yet
                                    // connected.
                                    if (pollResult == null || !pollResult.connected()) {

                                        // Example: on the fifth run pollAttempts goes from 5 to 6
                                        // and one more run is scheduled; on that sixth run 6 is
                                        // not below 6, so the else branch runs.
                                        if (pollAttempts < maxPollAttempts) {
                                            pollAttempts += 1;
                                            handler.postDelayed(pollRunnable, 500);
                                        } else {
                                            // Reset here, as on success, so the next click gets
                                            // the full set of retries again.
                                            pollAttempts = 1;
                                            if (handler != null && pollRunnable != null)
                                                handler.removeCallbacks(pollRunnable);
                                            ConnectionManager instance = ConnectionManager.getInstance();
                                            // The result of this second connect is not checked
                                            // before navigation.
                                            instance.connect(UserNameActivity.this.userNameInput.getText().toString(), UserNameActivity.this);
                                            if (UserNameActivity.this.loadingDialog != null) UserNameActivity.this.loadingDialog.dismiss();
                                            isChecking = false;
                                            letsGoButton.setEnabled(true);
                                            Intent intent = new Intent(UserNameActivity.this, SelectChatRoomActivity.class);
                                            // The entered name is passed under "self_username" for
                                            // the next screen.
                                            intent.putExtra("self_username", UserNameActivity.this.userNameInput.getText().toString());
                                            startActivity(intent);
                                        }

                                        return;
                                    }

                                    // Reset on success so the next tap starts counting from 1
                                    // again.
                                    pollAttempts = 1;
                                    if (loadingDialog != null)
                                        loadingDialog.dismiss();
                                    isChecking = false;
                                    letsGoButton.setEnabled(true);
                                    Intent intent = new Intent(UserNameActivity.this, SelectChatRoomActivity.class);
                                    intent.putExtra("self_username", UserNameActivity.this.userNameInput.getText().toString());
                                    startActivity(intent);
                                }
                            };
                            // The first check waits 1500 ms to give the connection time to come
                            // up, and later checks are spaced 500 ms apart.
                            handler.postDelayed(pollRunnable, 1500);
                        }


                    }else {
                        MainApplication.instance2.showMessageDialog(UserNameActivity.this, "Internet Requires!", "There is no Internet connection, please turn on wifi or mobile data to continue", "OK");
                    }
                }
            }
        });
        this.textFieldBoxes.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The end icon of the text box clears the name field.
                UserNameActivity.this.userNameInput.setText("");
            }
        });
        this.userNameInput.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Action 0 is ACTION_DOWN and key code 66 is KEYCODE_ENTER, so only an Enter press
                // is consumed and hides the keyboard. Other keys and the key-up event return false
                // and are handled normally.
                if (keyEvent.getAction() != 0 || i != 66) {
                    return false;
                }
                ((InputMethodManager) UserNameActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(UserNameActivity.this.userNameInput.getWindowToken(), 0);
                return true;
            }
        });
        this.maleImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Images are swapped only when the selection actually changes, and a tap on the
                // already selected image does nothing.
                if (UserNameActivity.this.gender != 1) {
                    UserNameActivity.this.gender = 1;
                    UserNameActivity.this.maleImage.setImageResource(R.drawable.male_select);
                    UserNameActivity.this.femaleImage.setImageResource(R.drawable.female_unselect);
                }
            }
        });

        this.femaleImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (UserNameActivity.this.gender != 0) {
                    UserNameActivity.this.gender = 0;
                    UserNameActivity.this.femaleImage.setImageResource(R.drawable.female_select);
                    UserNameActivity.this.maleImage.setImageResource(R.drawable.male_unselect);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the ad and removing a pending poll keeps the runnable from starting
        // SelectChatRoomActivity after this screen is gone.
        if (nativeAd != null) nativeAd.destory();
        if (handler != null && pollRunnable != null)
            handler.removeCallbacks(pollRunnable);
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity's own pause, and IronSource is notified after it.
        if (nativeAd != null)
            nativeAd.onPause();
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    public void onResume() {
        // The ad resumes before the activity's own resume, mirroring onPause, and IronSource is
        // notified last.
        if (nativeAd != null)
            nativeAd.onResume();
        super.onResume();
        IronSource.onResume(this);
    }
}
