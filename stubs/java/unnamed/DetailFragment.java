// Stand-in for the audio detail screen of the audio picker library (com.optimumbrew.audiopicker, not served).
package unnamed;

/** The audio detail screen of the audio picker; it needs audio access to list the device's audio. */
public class DetailFragment extends AudioPermissionFragment {
}
