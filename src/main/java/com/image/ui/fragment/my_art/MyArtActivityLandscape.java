package com.image.ui.fragment.my_art;

/**
 * The image editor's my-art screen (landscape): the same screen as MyArtActivityPortrait; the
 * chosen picture goes back to the landscape editor by the orientation in the caller's bundle.
 */
public class MyArtActivityLandscape extends MyArtActivityPortrait {
}
