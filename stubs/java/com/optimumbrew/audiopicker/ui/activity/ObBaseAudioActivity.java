// Stand-in for the maker's audio-picker library (com.optimumbrew.audiopicker): base screen with the toolbar whose title the picker's fragments set.
package com.optimumbrew.audiopicker.ui.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.AudioPickerConfig;

/**
 * Builds a vertical page: a toolbar (back icon and title, styled from AudioPickerConfig) above
 * "content", where subclasses put their views.
 */
public class ObBaseAudioActivity extends AppCompatActivity {
    public LinearLayout toolbar;
    public TextView toolbarTitle;
    public LinearLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AudioPickerConfig config = AudioPickerConfig.getInstance();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new LinearLayout(this);
        toolbar.setOrientation(LinearLayout.HORIZONTAL);
        ImageView back = new ImageView(this);
        if (config.backIconRes != 0) {
            back.setImageResource(config.backIconRes);
        }
        back.setOnClickListener(v -> finish());
        toolbarTitle = new TextView(this);
        if (config.toolbarTitleRes != 0) {
            toolbarTitle.setText(config.toolbarTitleRes);
        }
        if (config.toolbarTextColor != 0) {
            toolbarTitle.setTextColor(config.toolbarTextColor);
        }
        toolbar.addView(back);
        toolbar.addView(toolbarTitle);
        content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
