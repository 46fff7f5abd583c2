/*
 * A single lazily created object answers questions about the running app and the device through
 * the Context held in its context field. Every method except getInstance reads that field, so a
 * caller must set it first. Version lookups share one package query that yields null on failure.
 * The country code falls back from the SIM to the network and then to the locale.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import java.util.Locale;

/** Package, version and country of the device, for reports and requests. */
public final class DeviceInfo2 {

    public static DeviceInfo2 instance;
    public Context context;

    public static DeviceInfo2 getInstance() {
        // The instance is created on the first call and reused after that; it starts with no
        // context.
        if (instance == null) {
            instance = new DeviceInfo2();
        }
        return instance;
    }

    public String getPackageName() {
        return context.getPackageName();
    }

    private PackageInfo getPackageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A failed lookup returns null, which the version getters turn into an empty name or a
            // code of 0.
            return null;
        }
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionName : "";
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info != null ? info.versionCode : 0;
    }

    /** The SIM or network country when known, else the locale's country, upper case. */
    public String getCountryCode() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String code = null;
        if (manager != null) {
            code = manager.getSimCountryIso();
            if (code == null || code.isEmpty()) {
                code = manager.getNetworkCountryIso();
            }
        }
        if (code == null || code.isEmpty()) {
            code = Locale.getDefault().getCountry();
        }
        // Upper-casing with a fixed locale keeps the result independent of the device language, so
        // "us" becomes "US".
        return code.toUpperCase(Locale.US);
    }

    public String getCountry() {
        return getCountryCode();
    }
}
