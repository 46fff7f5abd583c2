/*
 * Sets a view's z through the base class on API 28 only, and elsewhere through
 * ViewElevationNative. Once that call throws NoSuchMethodError, the shared canUseNative flag stays
 * false and setZ does nothing off API 28.
 */
package unnamed;

import android.os.Build;
import android.view.View;

public class ViewElevationHelper extends ViewElevationHelperBase {
    public static boolean canUseNative = true;

    public ViewElevationHelper(int elevation) {
        super(elevation);
    }

    @Override
    public void setZ(View view, int translationZ) {
        if (Build.VERSION.SDK_INT == 28) {
            super.setZ(view, translationZ);
        } else if (canUseNative) {
            try {
                ViewElevationNative.setZ(view, translationZ);
            } catch (NoSuchMethodError e) {
                canUseNative = false;
            }
        }
    }
}
