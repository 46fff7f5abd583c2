/*
 * Runnable tied to an AdFactory. Whichever kind it holds, run reads AdvertiseConstants.initValue
 * and the factory's contentResolver inside a try that prints any Throwable, then returns.
 */
package unnamed;

import android.content.ContentResolver;

public final class ResolverRunnable implements Runnable {
    public final int kind;
    public final AdFactory adFactory;

    public ResolverRunnable(AdFactory adFactory, AppInfo appInfo, int kind) {
        this.kind = kind;
        this.adFactory = adFactory;
    }

    /**
     * Both switch branches run the same reads, so kind does not change the outcome.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    int initValue = AdvertiseConstants.initValue;
                    ContentResolver contentResolver = this.adFactory.contentResolver;
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    int initValue = AdvertiseConstants.initValue;
                    ContentResolver contentResolver = this.adFactory.contentResolver;
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
