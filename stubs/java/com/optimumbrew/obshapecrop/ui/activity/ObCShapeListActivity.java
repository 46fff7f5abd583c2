// Stand-in for the shape list screen of the maker's shape crop library (com.optimumbrew.obshapecrop, not served).
package com.optimumbrew.obshapecrop.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The shape list screen; the purchase sheet refreshes it through onResume after a purchase. */
public class ObCShapeListActivity extends AppCompatActivity {

    // Public, so the purchase sheet can refresh the screen after a purchase.
    @Override
    public void onResume() {
        super.onResume();
    }
}
