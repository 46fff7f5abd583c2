// Stand-in for the crop-to-shape main screen of the maker's shape crop library (com.optimumbrew.obshapecrop, not served).
package com.optimumbrew.obshapecrop.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The crop-to-shape main screen; the purchase sheet refreshes it through onResume after a purchase. */
public class ObCShapeMainActivity extends AppCompatActivity {

    // Public, so the purchase sheet can refresh the screen after a purchase.
    @Override
    public void onResume() {
        super.onResume();
    }
}
