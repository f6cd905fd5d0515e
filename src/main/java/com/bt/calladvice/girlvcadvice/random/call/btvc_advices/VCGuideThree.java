package com.bt.calladvice.girlvcadvice.random.call.btvc_advices;

import com.bt.calladvice.girlvcadvice.random.call.R;

/**
 * Third guide page of the video-call guide: as VCGuideOne, with its own image that opens
 * VCGuideFour after an interstitial.
 */
public class VCGuideThree extends VCGuideOne {
    public VCGuideThree() {
        // Set before onCreate runs, which reads them to build this page.
        layout = R.layout.vc_guide_three;
        imageId = R.id.imgBannerEight;
        nextScreen = VCGuideFour.class;
    }
}
