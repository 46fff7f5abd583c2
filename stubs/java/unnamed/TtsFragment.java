// Stand-in for the text-to-speech screen of the audio picker library (com.optimumbrew.audiopicker, not served).
package unnamed;

/** The text-to-speech screen of the audio picker; it needs audio access to list the device's audio. */
public class TtsFragment extends AudioPermissionFragment {
}
