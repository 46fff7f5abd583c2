/*
 * Reports whether the app may post notifications. From API 24 it asks NotificationManager
 * directly. On older versions it calls AppOpsManager.checkOpNoThrow through reflection, passing
 * the OP_POST_NOTIFICATION op, the app's uid and its package name. Both service handles are looked
 * up once in the constructor.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;

public final class NotificationHelper {
    public static String enabledSetting;
    public static Object channelImportanceCache;
    public static final Object enabledCacheLock = new Object();
    public static HashSet enabledPackages = new HashSet<>();
    public static final Object channelImportanceLock = new Object();
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(Context context2) {
        this.context = context2;
        this.notificationManager = (NotificationManager) context2.getSystemService("notification");
    }

    public final boolean areNotificationsEnabled() {
        // API 24 and above expose areNotificationsEnabled on NotificationManager; below that, the
        // app-ops lookup is the only route used.
        if (Build.VERSION.SDK_INT >= 24) {
            return this.notificationManager.areNotificationsEnabled();
        }
        Context context2 = this.context;
        AppOpsManager appOpsManager = (AppOpsManager) context2.getSystemService("appops");
        ApplicationInfo applicationInfo = context2.getApplicationInfo();
        String packageName = context2.getApplicationContext().getPackageName();
        int i = applicationInfo.uid;
        try {
            // The method and the op constant are found by reflection. Field.get ignores its
            // argument for a static field, so passing Integer.class only satisfies the call
            // signature.
            Class cls = Class.forName(AppOpsManager.class.getName());
            Method declaredMethod = cls.getMethod("checkOpNoThrow", new Class[]{Integer.TYPE, Integer.TYPE, String.class});
            Integer op = (Integer) cls.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
            op.intValue();
            Object invoke = declaredMethod.invoke(appOpsManager, new Object[]{op, Integer.valueOf(i), packageName});
            // A result of 0 is AppOpsManager.MODE_ALLOWED; any other mode counts as disabled.
            if (((Integer) invoke).intValue() == 0) {
                return true;
            }
            return false;
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException unused) {
            // Any lookup or invocation failure, including a RuntimeException from the casts, is
            // answered as enabled.
            return true;
        }
    }
}
