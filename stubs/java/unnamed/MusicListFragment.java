// Stand-in for the music list screen of the audio picker library (com.optimumbrew.audiopicker, not served).
package unnamed;

/** The music list screen of the audio picker; it needs audio access to list the device's audio. */
public class MusicListFragment extends AudioPermissionFragment {
}
