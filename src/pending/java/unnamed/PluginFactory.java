package unnamed;

import android.content.Context;

/**
 * Builds a RequestController for a Glide instance, bound to the given lifecycle and request tree
 * node.
 */
public interface PluginFactory {
    RequestController build(com.bumptech.glide.Glide glide, LifecycleSource lifecycle, RequestTreeNode treeNode, Context context);
}
