// Stand-in for a help page of the maker's font picker library (com.optimumbrew.obfontpicker, not served).
package com.optimumbrew.obfontpicker.ui.fragment;

/**
 * How to use the fonts with Gboard.
 */
public class ObFontHowToUseGboardFragment extends ObFontWebPageFragment {
    @Override
    protected String pageUrl() {
        return "https://support.google.com/gboard/answer/7068494?co=GENIE.Platform%3DAndroid&hl=en";
    }
}
