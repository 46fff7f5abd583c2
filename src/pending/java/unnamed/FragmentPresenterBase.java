/*
 * Abstract base that passes a fragment and a tag unchanged to the StrictModeViolation constructor
 * and adds nothing else.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public abstract class FragmentPresenterBase extends StrictModeViolation {

    public FragmentPresenterBase(Fragment fragment, String TAG) {
        super(fragment, TAG);
    }

}
