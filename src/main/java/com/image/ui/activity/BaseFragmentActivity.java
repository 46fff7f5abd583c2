package com.image.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.onestory.storymaker.R;

import unnamed.AboutUsFragment;
import unnamed.AppUtils;
import unnamed.HowToUseOneFragment2;
import unnamed.RatioPickerFragment;
import unnamed.SearchFragment;
import unnamed.SearchTagFragment;
import unnamed.SearchTagFragment2;
import unnamed.SelectLanguageFragment;
import unnamed.SettingsFragment;

/**
 * Hosts one screen under a toolbar. The number under "EXTRA_FRAGMENT_SIGNUP" picks it: 1 settings,
 * 2 custom ratio, 5 about us, 11 image search, 12 video search, 15 highlight search, 16 how to use,
 * 18 language. 4, feedback, hands on to the feedback mail; it and any other number finish at once.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    public View toolbar;
    public TextView toolbarTitle;

    public Fragment createFragment(int type) {
        switch (type) {
            case 1: return new SettingsFragment();
            case 2: return new RatioPickerFragment();
            case 5: return new AboutUsFragment();
            case 11: return new SearchTagFragment();
            case 12: return new SearchTagFragment2();
            case 15: return new SearchFragment();
            case 16: return new HowToUseOneFragment2();
            case 18: return new SelectLanguageFragment();
            default: return null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_fragment);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitle);
        if (savedInstanceState == null) {
            Fragment fragment = createFragment(getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0));
            if (fragment == null) {
                if (getIntent().getIntExtra("EXTRA_FRAGMENT_SIGNUP", 0) == 4) {
                    AppUtils.sendEmailWithToast(this, "FeedBack (" + getString(R.string.app_name) + ")", "");
                }
                finish();
                return;
            }
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFHostFragment, fragment, fragment.getClass().getName()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.layoutFHostFragment);
        if (fragment instanceof SelectLanguageFragment) {
            ((SelectLanguageFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    // Public, so a purchase sheet can refresh the screen after a purchase.
    @Override
    public void onResume() {
        super.onResume();
    }
}
