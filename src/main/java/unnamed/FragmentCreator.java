package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** A fragment that can make a fresh instance of its screen from arguments. */
public interface FragmentCreator {
    Fragment createFragment(Bundle bundle);
}
