package com.video.ui.filtervideo.activity;

import unnamed.BaseActivity;

/**
 * Abstract base with no members of its own; everything comes from BaseActivity.
 */
public abstract class VideoPreviewActivity extends BaseActivity {
}
