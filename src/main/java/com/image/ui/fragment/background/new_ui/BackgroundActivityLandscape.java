package com.image.ui.fragment.background.new_ui;

/**
 * The image editor's background screen (landscape designs): the same screen as
 * BackgroundActivityPortrait, which the manifest shows in landscape.
 */
public class BackgroundActivityLandscape extends BackgroundActivityPortrait {
}
