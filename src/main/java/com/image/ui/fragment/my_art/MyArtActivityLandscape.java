package com.image.ui.fragment.my_art;

import com.video.ui.my_art.MyArtActivityLandscapeVideo;

/**
 * The image editor's my-art picker (landscape): the same screen as MyArtActivityLandscapeVideo,
 * hosting ImageEditorFragment and handing the chosen image path back as this activity's result.
 */
public class MyArtActivityLandscape extends MyArtActivityLandscapeVideo {
}
