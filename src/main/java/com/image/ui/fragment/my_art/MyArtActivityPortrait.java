package com.image.ui.fragment.my_art;

import com.video.ui.my_art.MyArtActivityPortraitVideo;

/**
 * The image editor's my-art picker (portrait): the same screen as MyArtActivityPortraitVideo,
 * hosting ImageEditorFragment and returning the chosen image path, with its orientation, as
 * this activity's result.
 */
public class MyArtActivityPortrait extends MyArtActivityPortraitVideo {
}
