// Stand-in for the maker's stock-video library preview screen (landscape): the portrait preview for landscape designs, with the tag-selection mode its callers read.
package com.optimumbrew.stockvideo.ui.activity;

import android.os.Bundle;

/**
 * selectionMode says what a tapped tag does: 0 answers it to the caller (code 199), 1 opens the
 * tag's list. It comes from the bundle's "is_from_five_img".
 */
public class ObStockVidPreviewLandscapeActivity extends ObStockVidPreviewPortraitActivity {
    public static int REQUEST_CODE = unnamed.ConfigBuilder.getInstance().requestCode;
    public static int REQUEST_SETTINGS = 123;
    public static int F;
    public int selectionMode;

    public ObStockVidPreviewLandscapeActivity() {
        orientation = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectionMode = isFromFive;
    }
}
