/*
 * Declares one getter through which an implementer exposes its argument Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface BundleProvider {
    Bundle getArguments();
}
