package com.video.ui.background.new_ui;

/**
 * The video background screen for landscape designs: the same host as the portrait one, declared
 * with landscape orientation in the manifest.
 */
public class BackgroundActivityLandscapeVideo extends BackgroundActivityPortraitVideo {
}
