/*
 * Edits a user profile of name, gender and country, kept in preferences under "nm", "gndr" and
 * "ctr", and shows a native ad on the same screen. onCreate loads the stored values into the views
 * and wires the click handlers. The activity's gender and country fields hold the current
 * selection until save writes them back. CountryPickClickListener updates country from its dialog.
 * The native ad is loaded through one of two paths chosen by the mediation type. The ad and the
 * shared loading state in MainApplication are then paused, resumed and cleaned up from the
 * lifecycle callbacks.
 */
package com.bt.calladvice.girlvcadvice.random.call.chatmsgdata;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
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
import com.bt.calladvice.girlvcadvice.random.call.R;
import com.facebook.ads.NativeAdLayout;
import com.ironsource.mediationsdk.IronSource;

import androidx.appcompat.app.AppCompatActivity;
import support.util.AppUtils;
import com.bt.calladvice.girlvcadvice.random.call.NativeAds;

import app.core.ads.common.shared.main.ActionCallback;
import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;
import adkit.mediation.lib.core.common.base.nativead.NativeAdRenderConfig;

import studio.carbonylgroup.textfieldboxes.ExtendedEditText;
import studio.carbonylgroup.textfieldboxes.TextFieldBoxes;

public class ProfileActivity extends AppCompatActivity {
    public ExtendedEditText userNameInput;
    /**
     * saveButton is an ImageView used as a clickable button, not a Button widget.
     */
    public ImageView maleImage, femaleImage, saveButton;
    public TextFieldBoxes textFieldBoxes;
    public LinearLayout adContainer;
    public ATNative atNative;
    public NativeAdLayout nativeAdContainer;

    /**
     * One ad view is reused across loads. Each load clears it and re-attaches it to adContainer if
     * it was detached.
     */
    public ATNativeAdView atNativeAdView;
    /**
     * This holds the ad currently bound to atNativeAdView. It is destroyed when replaced and in
     * onDestroy, and lifecycle calls are forwarded to it.
     */
    public NativeAd currentNativeAd;

    /**
     * 1 means male and 0 means female. The image click handlers and the stored "gndr" value keep
     * the two drawables in step with it.
     */
    public int gender = 1;
    /**
     * An empty string means no country has been chosen, and save refuses to proceed in that case.
     */
    public String country = "";

    @Override
    public void onBackPressed() {


        // With back ads enabled, the activity finishes only from the interstitial's completion
        // callback. Otherwise it finishes at once.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);

        userNameInput = findViewById(R.id.user_name);
        maleImage = findViewById(R.id.male_image);
        femaleImage = findViewById(R.id.female_image);
        saveButton = findViewById(R.id.save_profile);
        textFieldBoxes = findViewById(R.id.text_field_boxes);
        adContainer = findViewById(R.id.admobNative);
        nativeAdContainer = findViewById(R.id.native_ad_container);


        textFieldBoxes.requestFocus();

        // The interstitial is requested up front so it can be shown later by the back press or the
        // save button.
        MainApplication.loadInterstitial(this);

        // Under one mediation type, a native ad is requested directly and falls back to NativeAds
        // on failure. Every other type goes straight to NativeAds.loadNativeAd.
        if (MainApplication.adConfig.getMediationType() == AdMediationType.MEDIATION_AT) {

            NativeAdRenderConfig renderConfig = new NativeAdRenderConfig(this);

            atNative = new ATNative(this, getResources().getString(R.string.topon_nat_key), new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {


                    NativeAd nativeAd = atNative.getNativeAd();
                    if (nativeAd != null) {
                        // The ad view is only re-added when it has no parent, such as on the first
                        // load or after the close button detached it. Adding a view that already
                        // has a parent would throw. When it is re-added, the alternative
                        // nativeAdContainer is hidden.
                        if (atNativeAdView != null) {
                            atNativeAdView.removeAllViews();
                            if (atNativeAdView.getParent() == null) {
                                adContainer.setVisibility(View.VISIBLE);
                                nativeAdContainer.setVisibility(View.GONE);
                                adContainer.addView(atNativeAdView);
                            }
                        }


                        // The previous ad is destroyed before the reference is overwritten, so
                        // only one loaded ad stays alive.
                        if (currentNativeAd != null) {
                            currentNativeAd.destory();
                        }

                        currentNativeAd = nativeAd;
                        nativeAd.setNativeEventListener(new ATNativeEventExListener() {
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
                        currentNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                            @Override

                            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

                                // Closing detaches the shared ad view and empties it. The check at
                                // 147 then lets a later load put it back.
                                if (atNativeAdView.getParent() != null) {
                                    ((ViewGroup) atNativeAdView.getParent()).removeView(atNativeAdView);
                                    atNativeAdView.removeAllViews();
                                }
                            }
                        });

                        // Any exception from rendering is ignored, and the view is still made
                        // visible and prepared with the config's click views.
                        try {
                            currentNativeAd.renderAdView(atNativeAdView, renderConfig);
                        } catch (Exception e) {

                        }

                        atNativeAdView.setVisibility(View.VISIBLE);
                        currentNativeAd.prepare(atNativeAdView, renderConfig.clickViews, null);
                    }
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {

                    // On load failure, the fallback native setting from adConfig decides what
                    // NativeAds loads into the same two containers.
                    NativeAds.loadAdMobNative(ProfileActivity.this, adContainer, nativeAdContainer, MainApplication.adConfig.getNativeFallback());
                }
            });


            // The view must exist before makeAdRequest, because the load callback dereferences
            // atNativeAdView when it adds it to adContainer, sets it visible and renders into it.
            if (atNativeAdView == null) {
                atNativeAdView = new ATNativeAdView(this);
            }


            atNative.makeAdRequest();


        } else {

            NativeAds.loadNativeAd(this, adContainer, nativeAdContainer);

        }

        maleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the already-selected gender does nothing. Otherwise both images are
                // swapped so exactly one shows as selected.
                if (gender != 1) {
                    gender = 1;

                    maleImage.setImageResource(R.drawable.male_select);
                    femaleImage.setImageResource(R.drawable.female_unselect);
                }

            }
        });

        femaleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gender != 0) {
                    gender = 0;
                    femaleImage.setImageResource(R.drawable.female_select);
                    maleImage.setImageResource(R.drawable.male_unselect);
                }
            }
        });

        String name = AppUtils.getPreference(this, "nm", "");
        String gndr = AppUtils.getPreference(this, "gndr", "1");
        country = AppUtils.getPreference(this, "ctr", "");

        // Only "1" means male. Any other stored value, for example "0", selects female, and a
        // missing value defaults to "1".
        if (gndr.equals("1")) {
            gender = 1;

            maleImage.setImageResource(R.drawable.male_select);
            femaleImage.setImageResource(R.drawable.female_unselect);
        } else {

            gender = 0;
            femaleImage.setImageResource(R.drawable.female_select);
            maleImage.setImageResource(R.drawable.male_unselect);
        }


        try {
            if (!TextUtils.isEmpty(name)) {
                userNameInput.setText(name);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String username = userNameInput.getText().toString();

                // The checks run in order: an empty username is reported first, and only then a
                // missing country. Each failure shows a dialog and returns without saving.
                if (TextUtils.isEmpty(username)) {

                    MainApplication.instance2.showMessageDialog(ProfileActivity.this, "Username Requires!", "Username is Empty, Cannot create profile", "Ok");


                    return;
                }

                if (TextUtils.isEmpty(country)) {

                    MainApplication.instance2.showMessageDialog(ProfileActivity.this, "Select Country!", "Please select your country", "Ok");


                    return;
                }

                // The preferences are written inside the completion callback, after the
                // interstitial step. Gender is stored as "1" or "0", the form the reading code at
                // 258 expects.
                MainApplication.showInterstitial(new ActionCallback() {
                    @Override
                    public void onComplete() {

                        AppUtils.setPreference(ProfileActivity.this, "nm", username);
                        AppUtils.setPreference(ProfileActivity.this, "gndr", "" + gender);
                        AppUtils.setPreference(ProfileActivity.this, "ctr", "" + country);


                        finish();
                    }
                }, ProfileActivity.this);


            }
        });

        LinearLayout countryLayout = findViewById(R.id.country);

        ImageView flag = findViewById(R.id.flag);
        TextView countryName = findViewById(R.id.counrty);


        try {
            // The stored code is compared case-insensitively against every known country. On a
            // match, the flag and name are shown. If no code matches, the views keep their layout
            // state.
            if (!TextUtils.isEmpty(country)) {
                for (app.resources.dimen.Country country1 : app.resources.dimen.Country.getCountries()) {
                    if (country.equalsIgnoreCase(country1.code)) {
                        flag.setVisibility(View.VISIBLE);
                        flag.setImageResource(country1.flagResId);
                        countryName.setText(country1.name);


                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // The listener is given this activity so a pick writes straight into the country field
        // that save validates.
        countryLayout.setOnClickListener(new CountryPickClickListener(this, flag, countryName));


        // The field's end icon clears the typed username.
        textFieldBoxes.getEndIconImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userNameInput.setText("");
            }
        });

        userNameInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter on key-down hides the keyboard and is consumed, so the view's own Enter
                // handling is skipped. All other keys return false and pass through.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {

                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(userNameInput.getWindowToken(), 0);

                    return true;
                } else {
                    return false;
                }
            }

        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The current ad is released when the activity goes away.
        if (currentNativeAd != null) {
            currentNativeAd.destory();
        }

        // A pending delayed task and the shared loading dialog belong to MainApplication, not to
        // this activity. They are cancelled and dismissed here and in onPause, so they do not act
        // on a screen that is no longer shown.
        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }

        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }

    }

    @Override
    public void onPause() {
        // The ad is paused before super.onPause, and the mediation SDK's static pause hook
        // receives this activity.
        if (currentNativeAd != null) {
            currentNativeAd.onPause();
        }
        super.onPause();
        IronSource.onPause(this);

        if (MainApplication.delayHandler != null && MainApplication.delayRunnable != null) {
            MainApplication.delayHandler.removeCallbacks(MainApplication.delayRunnable);
        }

        if (MainApplication.loadingDialog != null) {
            MainApplication.loadingDialog.dismiss();
        }

    }

    @Override
    public void onResume() {
        // This mirrors onPause: the ad is resumed first, then super, then the SDK's resume hook.
        if (currentNativeAd != null) {
            currentNativeAd.onResume();
        }
        super.onResume();
        IronSource.onResume(this);
    }
}
