// Stand-in for the maker's in-house "more apps" ads screen (not available): it has no ads to show, so it closes at once.
package com.optimumbrew.obinhouseads.ui.activity;

import android.app.Activity;
import android.os.Bundle;

public class ObAdsMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
