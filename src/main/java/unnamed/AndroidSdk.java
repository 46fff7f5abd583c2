/*
 * Reads android.os.Build.VERSION.SDK_INT once by reflection, so this also runs where that class is
 * missing. sdkInt is null when the value cannot be read or is not positive.
 */
package unnamed;

public abstract class AndroidSdk {
    public static final Integer sdkInt;

    static {
        Integer sdk;
        try {
            Class versionClass = Class.forName("android.os.Build$VERSION");
            Object obj = versionClass.getField("SDK_INT").get(null);
            if(obj instanceof Integer){
                sdk = (Integer)obj;
            } else {
                sdk = null;
            }
        } catch(Throwable e) {
            sdk = null;
        }
        if (sdk == null || sdk.intValue() <= 0) {
            sdk = null;
        }
        sdkInt = sdk;
    }
}
