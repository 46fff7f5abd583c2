// Stand-in for a help page of the maker's font picker library (com.optimumbrew.obfontpicker, not served).
package com.optimumbrew.obfontpicker.ui.fragment;

/**
 * How to use the fonts with SwiftKey.
 */
public class ObFontHowToUseSwiftFragment extends ObFontWebPageFragment {
    @Override
    protected String pageUrl() {
        return "https://support.swiftkey.com/hc/en-us/articles/201764661-Can-I-use-Microsoft-SwiftKey-with-more-than-one-language-";
    }
}
