// Stand-in for a help page of the maker's font picker library (com.optimumbrew.obfontpicker, not served).
package com.optimumbrew.obfontpicker.ui.fragment;

/**
 * The font picker's tutorial video.
 */
public class ObFontTutorialVideoFragment extends ObFontWebPageFragment {
    @Override
    protected String pageUrl() {
        return "https://www.youtube.com/watch?v=a8ShdflDmIc";
    }
}
