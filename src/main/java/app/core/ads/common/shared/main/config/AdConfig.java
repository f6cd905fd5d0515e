/*
 * Turns the ints and strings stored in the app's package-named preferences into the ad network
 * choices, ad unit ids and show interval that the ad code asks for. Every getter reads its
 * preference again on each call and caches nothing, so a value written later is seen at the next
 * call.
 */
package app.core.ads.common.shared.main.config;

import android.content.Context;
import android.content.SharedPreferences;

import adkit.mediation.lib.core.common.base.nativead.type.AdMediationType;

import com.bt.calladvice.girlvcadvice.random.call.MainApplication;

import net.idik.lib.cipher.so.CipherClient;

/**
 * Reads the ad settings SplashActivity stores in the package-named preferences.
 */
public class AdConfig {
    /** In the order of the stored ints: 0 TopOn, 1 AdMob, 2 Audience Network, 3 ironSource. */
    public enum AdType {
        topon, GOOGLE, GOOGLE_FANB, ironsource
    }

    public final Context context;
    public final SharedPreferences preferences;

    public AdConfig(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Maps the stored int to an AdType by its position in values(). With nothing stored, the
     * default 1 gives GOOGLE. An int outside 0 to 3 makes the array index throw.
     */
    private AdType network(String key) {
        return AdType.values()[preferences.getInt(key, 1)];
    }

    public AdType getAdType() {
        return network("ad_type_full");
    }

    public AdType getBannerNetwork() {
        return network("ad_type_banner");
    }

    /**
     * This is the same position lookup over AdMediationType, where the default 1 gives
     * MEDIATION_ADMOB.
     */
    public AdMediationType getMediationType() {
        return AdMediationType.values()[preferences.getInt("ad_type_native", 1)];
    }

    /**
     * Returns an empty string when nothing is stored.
     */
    public String getAdUnitId() {
        return preferences.getString("ADX_FULL", "");
    }

    public String getAdmobBannerId() {
        return preferences.getString("ADX_BANNER", "");
    }

    public String getNativeFallback() {
        return preferences.getString("pref_nat", "");
    }

    public int getShowInterval() {
        return preferences.getInt(CipherClient.counternumber(), 1);
    }

    /**
     * Unlike the other getters, this reads MainApplication.appPreferences rather than this
     * object's preferences, and gives false when unset.
     */
    public boolean isBackAdEnabled() {
        return MainApplication.appPreferences.preferences.getBoolean("is_backpressed", false);
    }
}
