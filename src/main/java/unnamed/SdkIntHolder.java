/*
 * Reads Build.VERSION.SDK_INT by reflection once at class load; sdkInt stays null when that fails
 * or the value is not positive.
 */
package unnamed;

public abstract class SdkIntHolder {

    public static final Integer sdkInt;

    static {
        int i = 0;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            i = obj instanceof Integer ? (Integer) obj : 0;
        } catch (Throwable unused) {
        }


        sdkInt = i > 0 ? i : null;
    }
}
