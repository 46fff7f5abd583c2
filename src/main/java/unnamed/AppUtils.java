/*
 * Static helpers for an Android story-maker app, covering Crashlytics reports, color and URL
 * parsing, link opening, support email and media sharing. The billing loggers each build a text
 * report of billing-client and purchase state and record it as a non-fatal Throwable.
 * parseColorOrDefault reports bad codes through logInvalidColor and falls back to white. Link,
 * email, share and snackbar helpers first check isContextAlive or isActivityAlive so they skip a
 * finishing or destroyed activity. openPlayStore falls back to openUrlInCustomTab, which picks the
 * Play Store app, then Chrome, then any browser. The share helpers turn local paths into content
 * URIs through a single FileProvider authority and open a chooser only when an exported handler
 * resolves.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onestory.storymaker.R;

import java.io.File;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * Holds only static members. Being abstract, it cannot be instantiated directly.
 */
public abstract class AppUtils {
    /**
     * A single formatter shared by all callers: a four-digit year, two-digit month and two-digit
     * day joined by hyphens, using the device's default locale.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    static {
        Pattern.compile("([-+]?)P(?:([-+]?[0-9]+)Y)?(?:([-+]?[0-9]+)M)?(?:([-+]?[0-9]+)W)?(?:([-+]?[0-9]+)D)?", 2);
    }

    /**
     * Records a billing failure only when the activity is still alive and the message is
     * non-empty. screenName is dereferenced for isEmpty after the message checks, so it must be
     * non-null whenever errorMessage is non-empty.
     */
    public static void logBillingError(Activity activity, String screenName, String errorMessage) {
        if (isActivityAlive(activity) && errorMessage != null && !errorMessage.isEmpty() && !screenName.isEmpty()) {
            // The report reads the BillingManager and SessionManager singletons at call time:
            // connection flag, processing flag, connection state, the price list's string form,
            // ad-free purchase status, and current network state.
            String sb = CommonUtils.newBuilderWithFiveStrings("\nVersion: 4\nScreen_Name: ", screenName, "\n", errorMessage,
                    "\nis Billing Client Connected?: ").append(BillingManager.getInstance().isClientConnected())
                    .append("\nis Billing Client Process status: ").append(BillingManager.getInstance().processing)
                    .append("\nBillingClient Connection State: ").append(BillingManager.getInstance().getConnectionState())
                    .append("\nProduct Price List: ").append(BillingManager.getInstance().getProductPriceList())
                    .append("\nIs User PRO: ").append(SessionManager.getInstance().isPurchasedAdFree())
                    .append("\nIs User Online: ").append(isNetworkConnected(activity)).toString();
            // Wrapping the text in a new Throwable makes Crashlytics store it as a non-fatal event
            // whose message is the report and whose stack trace points at this method.
            FirebaseCrashlytics.getInstance().recordException(new Throwable(sb));
        }
    }

    /**
     * Same report as logBillingError, but with the screen and utility names fixed in the header
     * instead of taken from a parameter.
     */
    public static void logPurchaseScreenError(Activity activity, String errorMessage) {
        if (isActivityAlive(activity) && errorMessage != null && !errorMessage.isEmpty()) {
            String sb = RequestQueueHelper.newBuilderWithThreeStrings("\nVersion: 4\nScreen_Name: PURCHASE_SCREEN_V1\nUtils Name: BillingUtils\n", errorMessage,
                    "\nis Billing Client Connected?: ").append(BillingManager.getInstance().isClientConnected())
                    .append("\nis Billing Client Process status: ").append(BillingManager.getInstance().processing)
                    .append("\nBillingClient Connection State: ").append(BillingManager.getInstance().getConnectionState())
                    .append("\nProduct Price List: ").append(BillingManager.getInstance().getProductPriceList())
                    .append("\nIs User PRO: ").append(SessionManager.getInstance().isPurchasedAdFree())
                    .append("\nIs User Online: ").append(isNetworkConnected(activity)).toString();
            FirebaseCrashlytics.getInstance().recordException(new Throwable(sb));
        }
    }

    /**
     * Like logPurchaseScreenError, but reports only when billing does not look usable.
     */
    public static void logPurchaseScreenErrorIfUnpaid(Activity activity, String errorMessage) {
        if (isActivityAlive(activity) && errorMessage != null && !errorMessage.isEmpty()) {
            // Nothing to report when the billing client is connected, ready and has prices
            if (BillingManager.getInstance().isClientConnected()) {
                BillingManager.getInstance().getProductPriceList();
                // All three conditions must hold to skip the report: connected, a non-empty price
                // list, and the processing flag set. For example, connected with an empty price
                // list is still reported.
                if (!BillingManager.getInstance().getProductPriceList().isEmpty() && BillingManager.getInstance().processing) {
                    return;
                }
            }
            String sb = RequestQueueHelper.newBuilderWithThreeStrings("\nVersion: 4\nScreen_Name: PURCHASE_SCREEN_V1\nUtils Name: BillingUtils\n", errorMessage,
                    "\nis Billing Client Connected?: ").append(BillingManager.getInstance().isClientConnected())
                    .append("\nis Billing Client Process status: ").append(BillingManager.getInstance().processing)
                    .append("\nBillingClient Connection State: ").append(BillingManager.getInstance().getConnectionState())
                    .append("\nProduct Price List: ").append(BillingManager.getInstance().getProductPriceList())
                    .append("\nIs User PRO: ").append(SessionManager.getInstance().isPurchasedAdFree())
                    .append("\nIs User Online: ").append(isNetworkConnected(activity)).toString();
            FirebaseCrashlytics.getInstance().recordException(new Throwable(sb));
        }
    }

    /**
     * Produces the same report as logPurchaseScreenError, under the same guards, and records it
     * the same way.
     */
    public static void logPurchaseScreenException(Activity activity, String errorMessage) {
        if (isActivityAlive(activity) && errorMessage != null && !errorMessage.isEmpty()) {
            String sb = RequestQueueHelper.newBuilderWithThreeStrings("\nVersion: 4\nScreen_Name: PURCHASE_SCREEN_V1\nUtils Name: BillingUtils\n", errorMessage,
                    "\nis Billing Client Connected?: ").append(BillingManager.getInstance().isClientConnected())
                    .append("\nis Billing Client Process status: ").append(BillingManager.getInstance().processing)
                    .append("\nBillingClient Connection State: ").append(BillingManager.getInstance().getConnectionState())
                    .append("\nProduct Price List: ").append(BillingManager.getInstance().getProductPriceList())
                    .append("\nIs User PRO: ").append(SessionManager.getInstance().isPurchasedAdFree())
                    .append("\nIs User Online: ").append(isNetworkConnected(activity)).toString();
            FirebaseCrashlytics.getInstance().recordException(new Throwable(sb));
        }
    }

    /**
     * Builds a multi-line debug text: the screen name, then ten numbered device facts, then the
     * developer message, the file Uri and the content values. fileUri and contentValues are
     * dereferenced with toString, so both must be non-null.
     */
    public static String buildDebugInfo(String className, Uri fileUri, ContentValues contentValues, String errorMessage) {
        StringBuilder w = RequestQueueHelper.newBuilderWithThreeStrings("ScreenName : ", className, "\nDevice Info : ");
        DeviceInfo2 deviceInfo = DeviceInfo2.getInstance();
        StringBuilder x = CommonUtils.newBuilderWithTwoStrings(CommonUtils.newBuilderWithTwoStrings(CommonUtils.newBuilderWithTwoStrings(
                "\n1) Platform: Android\n2) getDeviceModelName: " + Build.MODEL, "\n3) getDeviceVendorName: ")
                .append(Build.MANUFACTURER).toString(), "\n4) getOSVersion: ")
                .append(Build.VERSION.RELEASE).toString(), "\n5) getResolution: ");
        // Display size comes from the default display of the window service, reached through the
        // DeviceInfo2 singleton's context rather than through any parameter.
        Display defaultDisplay = ((WindowManager) deviceInfo.context.getSystemService("window")).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        // Resolution is written as width x height in pixels, for example 1080x2340. The low four
        // bits of screenLayout hold the screen size class, and values of 3 and above are reported
        // as tablet, anything lower as phone.
        String deviceDetails = CommonUtils.newBuilderWithTwoStrings(CommonUtils.newBuilderWithTwoStrings(RequestQueueHelper.formatLine(
                CommonUtils.newBuilderWithTwoStrings(CommonUtils.newBuilderWithTwoStrings(x.append(metrics.widthPixels + "x" + metrics.heightPixels)
                .toString(), "\n6) getCountry: ").append(deviceInfo.getCountry()).toString(), "\n7) getLanguage: ")
                .append(Locale.getDefault().getLanguage()).toString(), "\n8) getLocaleCode: NA"), "\n9) getTimeZone: ")
                .append(TimeZone.getDefault().getID()).toString(), "\n10) getDeviceType: ")
                .append((deviceInfo.context.getResources().getConfiguration().screenLayout & 0xf) >= 3 ? "tablet" : "phone")
                .toString();
        w.append(deviceDetails);
        w.append("\n");
        w.append("DeveloperMessage : ");
        w.append(errorMessage);
        w.append("\n");
        w.append("File Uri : ");
        w.append(fileUri.toString());
        w.append("\n");
        w.append("ContentValues : ");
        w.append(contentValues.toString());
        w.append("\n");
        return w.toString();
    }

    /**
     * Adds a leading '#' when missing, so "ff0000" becomes "#ff0000" and "#ff0000" is returned
     * unchanged. A null code throws.
     */
    public static String ensureHashPrefix(String colorCode) {
        if (colorCode.startsWith("#")) {
            return colorCode;
        }
        return "#" + colorCode;
    }

    public static String ensureHttpPrefix(String url) {
        if (url.startsWith("https://") || url.startsWith("http://")) {
            return url;
        }
        return "http://" + url;
    }

    /**
     * Returns null when the activity is gone. Otherwise the text is returned whole, with its tail
     * shrunk and badged from the PRO marker onward.
     */
    public static SpannableStringBuilder buildProSpannable(Activity activity, String text) {
        if (!isContextAlive(activity)) {
            return null;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append((CharSequence) text);
        if (ssb.length() > 0) {
            try {
                // Both spans run from the marker to the end of the text. If the marker is absent,
                // indexOf gives -1 and setSpan throws; the catch absorbs this, so the text comes
                // back with no spans.
                ssb.setSpan(new RelativeSizeSpan(0.8f), ssb.toString().indexOf("   PRO  "), ssb.length(), 33);
                ssb.setSpan(new ProBadgeSpan(), ssb.toString().indexOf("   PRO  "), ssb.length(), 33);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ssb;
    }

    /**
     * Formats as eight lowercase hex digits with alpha first. Negative ints print as their
     * two's-complement bits, so opaque red 0xFFFF0000 gives "#ffff0000".
     */
    public static String colorToHex(int color) {
        return String.format("#%08x", color);
    }

    /**
     * Returns the last path segment of a URL, or an empty string for null input, malformed URLs,
     * or URLs that end right after the host.
     */
    public static String getFileNameFromUrl(String urlString) {
        if (urlString == null) {
            return "";
        }
        try {
            String host = new URL(urlString).getHost();
            // A URL that is only a host has no file name
            if (host.length() > 0 && urlString.endsWith(host)) {
                return "";
            }
        } catch (MalformedURLException e) {
            return "";
        }
        int length = urlString.length();
        int queryIndex = urlString.indexOf(63);
        int end = queryIndex == -1 ? length : queryIndex;
        int fragmentIndex = urlString.indexOf(35);
        end = Math.min(end, fragmentIndex != -1 ? fragmentIndex : length);
        int start = urlString.lastIndexOf(47, end - 1) + 1;
        return urlString.substring(start, end);
    }

    /**
     * Vertical, non-reversed grid with five columns. Returns null when the activity is gone, so
     * callers must check before setting it on a RecyclerView.
     */
    public static GridLayoutManager createGridLayoutManager5(Activity activity) {
        if (isContextAlive(activity)) {
            return new GridLayoutManager(activity, 5, 1, false);
        }
        return null;
    }

    /**
     * Same as the five-column version but with three columns, and also null for a dead activity.
     */
    public static GridLayoutManager createGridLayoutManager3(Activity activity) {
        if (isContextAlive(activity)) {
            return new GridLayoutManager(activity, 3, 1, false);
        }
        return null;
    }

    /**
     * Names starting with "fonts/" are loaded from the app's assets, and any failure there yields
     * Typeface.DEFAULT.
     */
    public static Typeface loadTypeface(Activity activity, String fontName) {
        if (fontName.startsWith("fonts/")) {
            try {
                return Typeface.createFromAsset(activity.getAssets(), fontName);
            } catch (Throwable th) {
                th.printStackTrace();
                return Typeface.DEFAULT;
            }
        } else {
            return Typeface.createFromFile(fontName.replace("file://", ""));
        }
    }

    /**
     * Parses a color code given as hex (with or without '#') or as a negative integer;
     * invalid codes are reported and white is returned.
     */
    public static int parseColorOrDefault(String colorCode) {
        // Null and empty codes skip every branch and reach the final log-and-white return.
        if (colorCode != null && !colorCode.isEmpty()) {
            // A code such as "#-16777216" has every '#' removed so that the negative-integer
            // branch below can parse it.
            if (colorCode.startsWith("#-")) {
                colorCode = colorCode.replace("#", "");
            }
            // The pattern accepts 3, 6 or 8 hex digits, but Color.parseColor handles only 6 or 8.
            // So "#abc" passes the pattern, throws, and ends as logged white.
            if (colorCode.startsWith("#") && colorCode.matches("^#([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
                try {
                    return Color.parseColor(colorCode);
                } catch (IllegalArgumentException e) {
                    logInvalidColor(colorCode);
                    return Color.parseColor("#ffffff");
                }
            }
            // Negative decimal ints are taken as packed ARGB values, as colorToHex prints them in
            // hex. For example, "-16777216" returns opaque black.
            if (colorCode.matches("^-\\d+$")) {
                return Integer.parseInt(colorCode);
            }
            if (!colorCode.startsWith("#")) {
                // "0" is returned as the int 0, which is fully transparent black, without logging.
                if (colorCode.equals("0")) {
                    return Integer.parseInt(colorCode);
                }
                // Bare hex such as "ff0000" gets a '#' and is parsed as #ff0000 when it has 6 or 8
                // digits. Anything else is logged and falls back to white.
                String hashedCode = "#".concat(colorCode);
                if (hashedCode.matches("^#([a-fA-F0-9]{3}|[a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
                    try {
                        return Color.parseColor(hashedCode);
                    } catch (IllegalArgumentException e) {
                        logInvalidColor(hashedCode);
                        return Color.parseColor("#ffffff");
                    }
                }
                logInvalidColor(hashedCode);
                return Color.parseColor("#ffffff");
            }
            // Reached by codes that start with '#' but fail the hex pattern, such as "#12" or
            // "#xyz".
            logInvalidColor(colorCode);
            return Color.parseColor("#ffffff");
        }
        logInvalidColor(colorCode);
        return Color.parseColor("#ffffff");
    }

    /**
     * Reports whether the active network is connected. A dead context, a missing active network,
     * or any exception from the lookup yields false.
     */
    public static boolean isNetworkConnected(Context ctx) {
        if (!isContextAlive(ctx)) {
            return false;
        }
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) ctx.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the accessibility high-text-contrast setting. The result is false when the activity is
     * gone, the manager is missing, the method cannot be found or invoked, or it returns a
     * non-Boolean.
     */
    public static boolean isHighTextContrastEnabled(Activity activity) {
        if (isContextAlive(activity)) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) activity.getSystemService("accessibility");
            Method method;
            if (accessibilityManager != null) {
                // Hidden API, looked up by reflection
                try {
                    method = accessibilityManager.getClass().getMethod("isHighTextContrastEnabled", new Class[0]);
                } catch (NoSuchMethodException e) {
                    method = null;
                }
            } else {
                method = null;
            }
            if (method != null) {
                try {
                    // The method takes no arguments, so it is invoked with an empty argument
                    // array.
                    Object invoke = method.invoke(accessibilityManager, new Object[0]);
                    if (invoke instanceof Boolean) {
                        return (Boolean) invoke;
                    }
                } catch (Exception e2) {
                    e2.getMessage();
                }
            }
        }
        return false;
    }

    /**
     * True only for a non-null activity that is neither destroyed nor finishing.
     */
    public static boolean isActivityAlive(Activity activity) {
        boolean isDestroyed;
        boolean isFinishing;
        if (activity == null) {
            return false;
        }
        isDestroyed = activity.isDestroyed();
        if (isDestroyed) {
            return false;
        }
        isFinishing = activity.isFinishing();
        return !isFinishing;
    }

    /**
     * Same check as isActivityAlive, but it accepts any Context. Only null is rejected outright.
     */
    public static boolean isContextAlive(Context context) {
        boolean isDestroyed;
        boolean isFinishing;
        if (context == null) {
            return false;
        }
        // Contexts that are not activities, such as the application context, have no finishing or
        // destroyed state and always count as alive.
        if (!(context instanceof Activity)) {
            return true;
        }
        Activity activity = (Activity) context;
        isDestroyed = activity.isDestroyed();
        if (isDestroyed) {
            return false;
        }
        isFinishing = activity.isFinishing();
        return !isFinishing;
    }

    public static void openPlayStore(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            openUrlInCustomTab(activity, "http://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Opens a URL in a custom tab with the theme's start color as the toolbar color. If no app can
     * handle the intent, a long toast is shown, but only while the activity is alive.
     */
    public static void openUrlInCustomTab(Activity activity, String url) {
        try {
            if (!isContextAlive(activity)) {
                return;
            }
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            // Hides the page title in the custom tab toolbar.
            builder.setShowTitle(false);
            // OR-ing with 0xff000000 forces full opacity, so a resource color of 0x00336699
            // becomes 0xff336699 for the toolbar.
            Integer valueOf = ColorCompat.getColor(activity, R.color.colorStart) | 0xff000000;
            builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(valueOf).build());
            CustomTabsIntent build = builder.build();
            Objects.toString(Uri.parse(url));
            boolean isPlayStoreUrl = url.startsWith("http://play.google.com/");
            // launchIntent is the same intent object that launchUrl starts, so setPackage on it
            // decides which app opens the link.
            Intent launchIntent = build.intent;
            // Prefer the Play Store app for store links, then Chrome, then any browser
            if (isPlayStoreUrl || url.startsWith("https://play.google.com/")) {
                PackageManager packageManager = activity.getPackageManager();
                boolean isPlayStoreEnabled = false;
                try {
                    // A missing package throws NameNotFoundException, which leaves the flag false,
                    // so the code falls through to the Chrome check.
                    isPlayStoreEnabled = packageManager.getApplicationInfo("com.android.vending", 0).enabled;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (isPlayStoreEnabled) {
                    launchIntent.setPackage("com.android.vending");
                    build.launchUrl(activity, Uri.parse(url));
                    return;
                }
            }
            // Reached by non-store URLs and by store URLs when the Play Store app is absent or
            // disabled.
            PackageManager packageManager = activity.getPackageManager();
            boolean isChromeEnabled = false;
            try {
                isChromeEnabled = packageManager.getApplicationInfo("com.android.chrome", 0).enabled;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (isChromeEnabled) {
                launchIntent.setPackage("com.android.chrome");
                build.launchUrl(activity, Uri.parse(url));
                return;
            }
            // No package is set here, so the system picks any app that handles the link.
            build.launchUrl(activity, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            if (isContextAlive(activity)) {
                Toast.makeText(activity, R.string.err_no_app_found, 1).show();
            }
        }
    }

    /**
     * Opens a Gmail compose screen addressed to the support mailbox, with the subject given and
     * the message followed by app and device details. If Gmail is not installed, resolveActivity
     * returns null and nothing happens.
     */
    public static void sendEmail(Activity activity, String subject, String testMessage) {
        if (!isContextAlive(activity)) {
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.setPackage("com.google.android.gm");
        StringBuilder testMsg = new StringBuilder().append(testMessage).append("");
        TelephonyManager tm = (TelephonyManager) activity.getSystemService("phone");
        // The status tag combines the network country code, upper-cased, with P for an ad-free
        // purchase or F otherwise. Without a TelephonyManager, a space takes the country's place.
        String userStatus = CommonUtils.appendTwoToString(new StringBuilder("[ ")
                .append(tm != null ? tm.getNetworkCountryIso().toUpperCase() : " ")
                .append(" ][ "), SessionManager.getInstance().isPurchasedAdFree() ? "P" : "F", " ]");
        String appName = activity.getString(R.string.display_name);
        String packageName = DeviceInfo2.getInstance().getPackageName();
        String versionName = DeviceInfo2.getInstance().getVersionName();
        String model = Build.MODEL;
        intent.putExtra("android.intent.extra.TEXT",
                testMsg.append("\n\nApp Name: " + appName + "\nApp Package Name: " + packageName + "\nApp Version: " + versionName
                + "  " + userStatus + "\nDevice Platform: Android(" + model + ")\nDevice OS: " + Build.VERSION.RELEASE)
                .toString());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Identical to sendEmail, except that an unresolved intent shows the "no app found" toast
     * instead of doing nothing.
     */
    public static void sendEmailWithToast(Activity activity, String subject, String testMessage) {
        if (!isContextAlive(activity)) {
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        intent.setPackage("com.google.android.gm");
        StringBuilder testMsg = new StringBuilder().append(testMessage).append("");
        TelephonyManager tm = (TelephonyManager) activity.getSystemService("phone");
        String userStatus = CommonUtils.appendTwoToString(new StringBuilder("[ ")
                .append(tm != null ? tm.getNetworkCountryIso().toUpperCase() : " ")
                .append(" ][ "), SessionManager.getInstance().isPurchasedAdFree() ? "P" : "F", " ]");
        String appName = activity.getString(R.string.display_name);
        String packageName = DeviceInfo2.getInstance().getPackageName();
        String versionName = DeviceInfo2.getInstance().getVersionName();
        String model = Build.MODEL;
        intent.putExtra("android.intent.extra.TEXT",
                testMsg.append("\n\nApp Name: " + appName + "\nApp Package Name: " + packageName + "\nApp Version: " + versionName
                + "  " + userStatus + "\nDevice Platform: Android(" + model + ")\nDevice OS: " + Build.VERSION.RELEASE)
                .toString());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, R.string.err_no_app_found, 1).show();
        }
    }

    public static void shareImage(Activity activity, String filePath, String packageName) {
        if (filePath != null && filePath.startsWith("content://")) {
            Uri uri = Uri.parse(filePath);
            String storageDir = FileUtils.externalStorageDir;
            Objects.toString(uri);
            // Checks that the content uri still points to an existing document
            boolean exists = false;
            // Existence is tested by querying the document_id column. A failed query, or a null
            // cursor whose getCount throws, lands in the catch and leaves exists false.
            if (activity != null && uri != null && uri.toString() != null && uri.toString().length() != 0) {
                ContentResolver contentResolver = activity.getContentResolver();
                Cursor cursor = null;
                try {
                    cursor = contentResolver.query(uri, new String[]{"document_id"}, null, null, null);
                    exists = cursor.getCount() > 0;
                } catch (Exception e) {
                    Log.w("DocumentFile", "Failed query: " + e);
                } finally {
                    if (cursor != null) {
                        try {
                            cursor.close();
                        } catch (RuntimeException e) {
                            throw e;
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            // A missing document gets the "no image" toast rather than an empty share.
            if (!exists) {
                Toast.makeText(activity, R.string.err_no_img, 1).show();
            } else {
                try {
                    uri.toString();
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setFlags(268435456);
                    shareIntent.putExtra("android.intent.extra.STREAM", uri);
                    shareIntent.setType("image/*");
                    if (packageName.length() > 0) {
                        shareIntent.setPackage(packageName);
                    }
                    // Every share carries the same text: the formatted share body with the app
                    // name, followed by a Play Store web link to this app's own package.
                    shareIntent.putExtra("android.intent.extra.TEXT", String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name)) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    // The chooser opens only when the default handler resolves and is exported.
                    // Otherwise the user gets the "no app found" toast.
                    ActivityInfo resInfo = shareIntent.resolveActivityInfo(activity.getPackageManager(), shareIntent.getFlags());
                    if (resInfo != null && resInfo.exported) {
                        activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                    } else {
                        Toast.makeText(activity, R.string.err_no_app_found, 1).show();
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
            }
            return;
        }
        // Local paths are normalized to a file URI string first. Null or nonexistent files end
        // with the "no image" toast.
        String fileUri = FileUtils.toFileUriString(filePath);
        if (fileUri == null || !FileUtils.fileExists(fileUri)) {
            Toast.makeText(activity, R.string.err_no_img, 1).show();
            return;
        }
        try {
            Uri uriForFile = FileProvider.getUriForFile(activity, "com.onestory.storymaker.provider",
                    new File(fileUri.replace("file://", "").trim()));
            uriForFile.toString();
            Intent shareIntent3 = new Intent("android.intent.action.SEND");
            shareIntent3.setFlags(268435456);
            shareIntent3.putExtra("android.intent.extra.STREAM", uriForFile);
            shareIntent3.setType("image/*");
            if (packageName.length() > 0) {
                shareIntent3.setPackage(packageName);
            }
            shareIntent3.putExtra("android.intent.extra.TEXT", String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name)) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName());
            ActivityInfo resInfo3 = shareIntent3.resolveActivityInfo(activity.getPackageManager(), shareIntent3.getFlags());
            if (resInfo3 != null && resInfo3.exported) {
                activity.startActivity(Intent.createChooser(shareIntent3, "Share via"));
                return;
            }
            Toast.makeText(activity, R.string.err_no_app_found, 1).show();
        } catch (Exception e7) {
            e7.printStackTrace();
        }
    }

    public static void shareVideoOrGif(Activity activity, String originalPath, String packageName) {
        // The "no image" toast appears only while the activity is alive. With a dead activity and
        // a missing file, the method continues and depends on the null and empty checks and the
        // catch below.
        if (!FileUtils.fileExists(originalPath) && isContextAlive(activity)) {
            Toast.makeText(activity, R.string.err_no_img, 1).show();
            return;
        }
        try {
            if (originalPath == null) {
                return;
            }
            if (originalPath.length() <= 0) {
                return;
            }
            // The three branches differ only in MIME type. Each builds the FileProvider URI from
            // the trimmed path and opens a chooser when an exported handler resolves.
            if (FileUtils.getFileExtension(originalPath).equalsIgnoreCase("mp4")) {
                ArrayList<Uri> mVideoPath = new ArrayList<>();
                mVideoPath.add(FileProvider.getUriForFile(activity, "com.onestory.storymaker.provider", new File(originalPath.replace("file://", "").trim())));
                Intent share = new Intent("android.intent.action.SEND");
                share.setFlags(268435456);
                Uri videoURI = FileProvider.getUriForFile(activity, "com.onestory.storymaker.provider", new File(originalPath.replace("file://", "").trim()));
                share.putExtra("android.intent.extra.STREAM", videoURI);
                share.setType("video/*");
                if (packageName.length() > 0) {
                    share.setPackage(packageName);
                }
                share.putExtra("android.intent.extra.TEXT", String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name)) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                ActivityInfo resolvedResultsInfo = share.resolveActivityInfo(activity.getPackageManager(), share.getFlags());
                if (resolvedResultsInfo != null && resolvedResultsInfo.exported) {
                    activity.startActivity(Intent.createChooser(share, "Share via"));
                    return;
                }
                Toast.makeText(activity, R.string.err_no_app_found, 1).show();
            } else if (FileUtils.getFileExtension(originalPath).equalsIgnoreCase("gif")) {
                ArrayList<Uri> mVideoPath2 = new ArrayList<>();
                mVideoPath2.add(FileProvider.getUriForFile(activity, "com.onestory.storymaker.provider", new File(originalPath.replace("file://", "").trim())));
                Intent share2 = new Intent("android.intent.action.SEND");
                share2.setFlags(268435456);
                Uri videoURI2 = FileProvider.getUriForFile(activity, "com.onestory.storymaker.provider", new File(originalPath.replace("file://", "").trim()));
                share2.putExtra("android.intent.extra.STREAM", videoURI2);
                share2.setType("image/*");
                if (packageName.length() > 0) {
                    share2.setPackage(packageName);
                }
                share2.putExtra("android.intent.extra.TEXT", String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name)) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                ActivityInfo resolvedResultsInfo2 = share2.resolveActivityInfo(activity.getPackageManager(), share2.getFlags());
                if (resolvedResultsInfo2 != null && resolvedResultsInfo2.exported) {
                    activity.startActivity(Intent.createChooser(share2, "Share via"));
                    return;
                }
                Toast.makeText(activity, R.string.err_no_app_found, 1).show();
            } else {
                ArrayList<Uri> mVideoPath3 = new ArrayList<>();
                mVideoPath3.add(FileProvider.getUriForFile(activity, "com.onestory.storymaker.provider", new File(originalPath.replace("file://", "").trim())));
                Intent share3 = new Intent("android.intent.action.SEND");
                share3.setFlags(268435456);
                Uri videoURI3 = FileProvider.getUriForFile(activity, "com.onestory.storymaker.provider", new File(originalPath.replace("file://", "").trim()));
                share3.putExtra("android.intent.extra.STREAM", videoURI3);
                share3.setType("video/*");
                if (packageName.length() > 0) {
                    share3.setPackage(packageName);
                }
                share3.putExtra("android.intent.extra.TEXT", String.format(activity.getString(R.string.share_email_body), activity.getString(R.string.app_name)) + " http://play.google.com/store/apps/details?id=" + activity.getPackageName());
                ActivityInfo resolvedResultsInfo3 = share3.resolveActivityInfo(activity.getPackageManager(), share3.getFlags());
                if (resolvedResultsInfo3 != null && resolvedResultsInfo3.exported) {
                    activity.startActivity(Intent.createChooser(share3, "Share via"));
                    return;
                }
                Toast.makeText(activity, R.string.err_no_app_found, 1).show();
            }
        } catch (Exception e) {
            if (isContextAlive(activity)) {
                e.printStackTrace();
            }
        }
    }

    public static void shareToFacebookStory(Activity activity, String sourceFilePath, boolean isVideo) {
        Log.i("AppUtils", "shareStoryImageToFaceBook: ");
        try {
            if (!FileUtils.fileExists(sourceFilePath)) {
                Toast.makeText(activity, R.string.err_no_img, 1).show();
                return;
            }
            Uri storyImageUri = FileProvider.getUriForFile(activity, "com.onestory.storymaker.provider", new File(sourceFilePath.replace("file://", "")));
            Intent intent = new Intent("com.facebook.stories.ADD_TO_STORY");
            if (isVideo) {
                intent.setDataAndType(storyImageUri, "video/*");
            } else {
                intent.setDataAndType(storyImageUri, "image/*");
            }
            intent.setFlags(1);
            // The read grant is given to the Facebook app's package by name, because the intent
            // itself sets no package.
            activity.grantUriPermission("com.facebook.katana", storyImageUri, 1);
            // Started for a result with request code 1, so any result comes back to the activity's
            // onActivityResult under that code.
            activity.startActivityForResult(intent, 1);
        } catch (Throwable th) {
            th.printStackTrace();
            Toast.makeText(activity, R.string.err_no_app_found, 1).show();
        }
    }

    /**
     * Sends a file to the Instagram story composer. A missing file gets the "no image" toast
     * before any intent is built.
     */
    public static void shareToInstagramStory(Activity activity, String sourceFilePath, boolean isVideo) {
        if (!FileUtils.fileExists(sourceFilePath)) {
            Toast.makeText(activity, R.string.err_no_img, 1).show();
            return;
        }
        try {
            Uri storyImageUri = FileProvider.getUriForFile(activity, "com.onestory.storymaker.provider", new File(sourceFilePath.replace("file://", "")));
            Intent intent = new Intent("com.instagram.share.ADD_TO_STORY");
            if (isVideo) {
                intent.setDataAndType(storyImageUri, "video/*");
            } else {
                intent.setDataAndType(storyImageUri, "image/*");
            }
            intent.addFlags(1);
            // Pinning the package means the intent fails unless Instagram is installed, and that
            // failure is caught as "no app found".
            intent.setPackage("com.instagram.android");
            activity.grantUriPermission("com.instagram.android", storyImageUri, 1);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, R.string.err_no_app_found, 1).show();
            e.printStackTrace();
        }
    }

    /**
     * Shows a snackbar from a string resource when the activity is alive and a root view exists.
     * Any error from Snackbar, such as finding no suitable parent view, is caught and printed.
     */
    public static void showSnackbarResId(Activity activity, View rootView, int messageResId) {
        try {
            if (isContextAlive(activity) && rootView != null) {
                Snackbar.make(rootView, messageResId, 0).show();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Same as showSnackbarResId, but it takes literal text and skips null or empty text.
     */
    public static void showSnackbarText(Activity activity, View rootView, String text) {
        try {
            if (isContextAlive(activity) && rootView != null && text != null && !text.isEmpty()) {
                Snackbar.make(rootView, text, 0).show();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Anchoring makes the snackbar appear above anchorView rather than at the bottom edge. Every
     * argument must be present and the text non-empty, or nothing is shown.
     */
    public static void showSnackbarWithAnchor(Activity activity, View rootView, LinearLayout anchorView, String text) {
        try {
            if (isContextAlive(activity) && rootView != null && anchorView != null && text != null && !text.isEmpty()) {
                Snackbar make = Snackbar.make(rootView, text, 0);
                make.setAnchorView(anchorView);
                make.show();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds the invalid-color report used by parseColorOrDefault, naming the bad code, and passes
     * it to the Crashlytics logging helper.
     */
    public static void logInvalidColor(String colorCode) {
        String message = CommonUtils.concatThree("Title : AppUtils\nFunction : getValidColorCode()\nerror : ", CommonUtils.concatTwo("Color code is not valid, color code: ", colorCode), "\nApp_name : Poster Maker");
        if (FirebaseCrashlytics.getInstance() != null) {
            RequestQueueHelper.logToCrashlytics(message, FirebaseCrashlytics.getInstance());
        }
    }

    /**
     * Sends a caught throwable to Crashlytics as a non-fatal event.
     */
    public static void logException(Throwable e) {
        if (FirebaseCrashlytics.getInstance() != null) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Joins the fields as "Key : value" lines in a fixed order: Title, Function, Callback, Error,
     * Error_code, App_name, Message. Null values are appended as the text "null".
     */
    public static String buildErrorLog(String title, String function, String callback, String error, int errorCode, String appName, String message) {
        StringBuilder w = CommonUtils.newBuilderWithFiveStrings("Title : ", title, "\nFunction : ", function, "\nCallback : ");
        w.append(callback);
        w.append("\nError : ");
        w.append(error);
        w.append("\nError_code : ");
        w.append(errorCode);
        w.append("\nApp_name : ");
        w.append(appName);
        w.append("\nMessage : ");
        w.append(message);
        return w.toString();
    }

    /**
     * Builds the fixed-title report for a missing prefix URL. The two flags are passed as strings
     * and written verbatim between the request and the response.
     */
    public static String buildPrefixErrorLog(String apiName, String apiRequest, String isPrefixTagFound, String isPrefixUrlEmpty, String apiResponse) {
        StringBuilder w = CommonUtils.newBuilderWithFiveStrings("TITLE : Prefix url not found\nAPI_NAME : ", apiName, "\nAPI_REQUEST : ", apiRequest, "\nIS_PREFIX_TAG_FOUND : ");
        w.append(isPrefixTagFound);
        w.append("\nIS_PREFIX_URL_EMPTY : ");
        w.append(isPrefixUrlEmpty);
        w.append("\nERROR : Prefix url not found\nAPI_RESPONSE : ");
        w.append(apiResponse);
        return w.toString();
    }
}
