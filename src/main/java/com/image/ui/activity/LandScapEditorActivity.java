package com.image.ui.activity;

/**
 * Hosts the landscape StickerEditorFragment; the "bundle" extra becomes its arguments, and
 * activity results and back presses go to it, as in EditorActivity.
 */
public class LandScapEditorActivity extends EditorActivity {
}
