package unnamed;

import android.os.Build;

import java.util.HashSet;
import java.util.Set;

/**
 * A feature that the framework supports from an SDK level on; each one made is listed in ALL.
 */
public final class Feature extends FeatureBase {
    public static final Set<Feature> ALL = new HashSet<>();
    public final int minSdk;

    public Feature(String name, int minSdk) {
        super(name);
        this.minSdk = minSdk;
        ALL.add(this);
    }

    @Override
    public boolean isSupportedByFramework() {
        return Build.VERSION.SDK_INT >= minSdk;
    }

    @Override
    public boolean isSupportedByRuntime() {
        return false;
    }
}
