/*
 * Stateless decoration singleton that also exposes one shared static RectF.
 */
package unnamed;

import android.graphics.RectF;

public final class RectHolder implements Decoration {

    public static final RectHolder INSTANCE = new RectHolder();

    public static final RectF tempRect = new RectF();
}
