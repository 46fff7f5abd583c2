// Stand-in for a help page of the maker's font picker library (com.optimumbrew.obfontpicker, not served).
package com.optimumbrew.obfontpicker.ui.fragment;

/**
 * How to use the fonts with the Samsung keyboard.
 */
public class ObFontHowToUseSamsungFragment extends ObFontWebPageFragment {
    @Override
    protected String pageUrl() {
        return "https://www.samsung.com/au/support/mobile-devices/customise-keyboard-layout/";
    }
}
