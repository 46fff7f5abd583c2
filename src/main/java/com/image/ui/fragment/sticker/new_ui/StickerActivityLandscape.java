package com.image.ui.fragment.sticker.new_ui;

/**
 * Hosts the landscape sticker picker: the same screen as StickerActivityPortrait, which the
 * manifest shows in landscape.
 */
public class StickerActivityLandscape extends StickerActivityPortrait {
}
