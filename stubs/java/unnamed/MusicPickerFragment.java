// Stand-in for the music picker screen of the audio picker library (com.optimumbrew.audiopicker, not served).
package unnamed;

/** The music picker of the audio picker; once audio access is granted it reloads its list. */
public class MusicPickerFragment extends AudioPermissionFragment {
    /** Times the list was (re)loaded since the screen was made. */
    public int loadCount;

    public void reloadData() {
        if (audioPermissionGranted) {
            loadCount++;
        }
    }
}
