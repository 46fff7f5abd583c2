// Stand-in for the maker's stock-video library list screen (landscape): the portrait list opened for landscape designs.
package com.optimumbrew.stockvideo.ui.activity;

/** Same list as the portrait screen; its previews open in landscape unless the bundle says 1. */
public class ObStockVidListLandscapeActivity extends ObStockVidListPortraitActivity {
    public ObStockVidListLandscapeActivity() {
        orientation = 0;
    }
}
