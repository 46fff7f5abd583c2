package com.image.ui.fragment.my_art;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.onestory.storymaker.R;

import unnamed.MyArtFragment;

/**
 * The image editor's my-art screen (portrait): hosts MyArtFragment, which hands the chosen
 * picture back to the editor as this activity's result. The caller's "bundle" extra becomes the
 * fragment's arguments, and the results of the pickers it starts go to it.
 */
public class MyArtActivityPortrait extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temp);
        if (savedInstanceState == null) {
            MyArtFragment fragment = new MyArtFragment();
            fragment.setArguments(getIntent().getBundleExtra("bundle"));
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFHostFragment, fragment, MyArtFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MyArtFragment.class.getName());
        if (fragment != null) {
            fragment.onActivityResult(requestCode & 0xFFFF, resultCode, data);
        }
    }
}
