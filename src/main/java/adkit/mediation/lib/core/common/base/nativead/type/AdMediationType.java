package adkit.mediation.lib.core.common.base.nativead.type;

/**
 * The native ad network, in the order of the ints SplashActivity stores under "ad_type_native".
 */
public enum AdMediationType {
    /**
     * Order matters: AdConfig indexes values() by the stored int, so reordering remaps networks.
     */
    MEDIATION_AT, MEDIATION_ADMOB, MEDIATION_FAN, MEDIATION_IS
}
