package com.video.ui.filtervideo.activity;

import androidx.appcompat.app.AppCompatActivity;


/**
 * Abstract base with no members of its own; everything comes from AppCompatActivity.
 */
public abstract class VideoPreviewActivity extends AppCompatActivity {
}
