/*
 * Tells whether the device runs Android 12 (API 31) or newer, also counting API 30 preview builds
 * whose codename sorts at or after "S". Loading the class queries several SDK extension versions
 * on API 30 and above.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

public abstract class SdkVersions {

	/**
	 * "REL" marks a release build and never counts as a preview. Otherwise codenames are compared
	 * upper-cased and lexicographically, so "T" against "S" is true and "R" against "S" is false.
	 */
	public static final boolean isCodenameAtLeast(String prevCodename, String codename) {
		if (NullChecks.areEqual("REL", codename)) {
			return false;
		} else {
			codename = codename.toUpperCase(Locale.ROOT);
			prevCodename = prevCodename.toUpperCase(Locale.ROOT);
			return codename.compareTo(prevCodename) >= 0;
		}
	}

	public static final boolean isAndroidSOrNewer() {
		return Build.VERSION.SDK_INT >= 31 || (Build.VERSION.SDK_INT >= 30 && isCodenameAtLeast("S", Build.VERSION.CODENAME));
	}

	public static final int initialValue;

	static {
		initialValue = 0;

		// Reads the SDK extension versions on Android 11 and newer.
		final int sdkInt = Build.VERSION.SDK_INT;
		final ExtensionVersions instance = ExtensionVersions.INSTANCE;
		if (sdkInt >= 30) {
			instance.getExtensionVersion(30);
		}
		if (sdkInt >= 30) {
			instance.getExtensionVersion(31);
		}
		if (sdkInt >= 30) {
			instance.getExtensionVersion(33);
		}
		if (sdkInt >= 30) {
			instance.getExtensionVersion(1000000);
		}
	}
}
