// Stand-in for the maker's audio-picker library main screen: the base page with its toolbar. The
// app only refreshes it (onResume) after a purchase made over it; nothing in the app opens it.
package com.optimumbrew.audiopicker.ui.activity;

public class ObAudioPickerMainActivity extends ObBaseAudioActivity {
}
