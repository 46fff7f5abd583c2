package unnamed;

import android.os.Bundle;

/**
 * The design editor's colour panel (page 2): the palette and colour options of ColorPickerFragment,
 * reporting to the editor set as listener (swatches and the custom/canvas/transparent options).
 */
public class ColorOptionsFragment extends ColorPickerFragment {
    public BackgroundEditorListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The palette adapter is built in onViewCreated from colorListener.
        colorListener = listener;
        super.onCreate(savedInstanceState);
    }
}
