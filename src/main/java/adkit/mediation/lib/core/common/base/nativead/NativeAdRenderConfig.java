package adkit.mediation.lib.core.common.base.nativead;

import android.app.Activity;
import android.view.View;

import com.anythink.nativead.api.ATNativeAdRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * How a TopOn native ad is drawn into a screen: the views that take its clicks.
 */
public class NativeAdRenderConfig implements ATNativeAdRenderer {
    public final Activity activity;
    /**
     * Starts empty and is never reassigned; callers add the views that should take the ad's
     * clicks.
     */
    public final List<View> clickViews = new ArrayList<>();

    public NativeAdRenderConfig(Activity activity) {
        this.activity = activity;
    }
}
