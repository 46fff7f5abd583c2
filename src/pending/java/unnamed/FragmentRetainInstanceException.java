/*
 * Exception about getting a fragment's retain-instance state. Its message includes the fragment's
 * string form.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentRetainInstanceException extends FragmentStateException {
   public FragmentRetainInstanceException(Fragment fragment) {
      super(fragment, "Attempting to get retain instance for fragment " + fragment);
   }
}
