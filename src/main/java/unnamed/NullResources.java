/*
 * Abstract Resources base whose constructor passes a single null argument to the Resources
 * constructor.
 */
package unnamed;

import android.content.res.Resources;

public abstract class NullResources extends Resources {
    protected NullResources() {
        super(null);
    }
}
