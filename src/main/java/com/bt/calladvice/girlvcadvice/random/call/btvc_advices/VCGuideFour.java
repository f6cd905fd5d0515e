package com.bt.calladvice.girlvcadvice.random.call.btvc_advices;

import com.bt.calladvice.girlvcadvice.random.call.R;

/**
 * Fourth guide page of the video-call guide: as VCGuideOne, with its own image that opens
 * VCGuideFive after an interstitial.
 */
public class VCGuideFour extends VCGuideOne {
    public VCGuideFour() {
        // Set before onCreate runs, which reads them to build this page.
        layout = R.layout.vc_guide_four;
        imageId = R.id.imgBannerFour;
        nextScreen = VCGuideFive.class;
    }
}
