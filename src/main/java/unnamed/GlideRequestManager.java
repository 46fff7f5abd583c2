/*
 * Makes every builder this RequestManager hands out a GlideRequest. It does this by overriding
 * as(), the factory the other entry points build on. Default options passed through
 * setRequestOptions are wrapped in GlideOptions, so later code sees the generated options type.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager {
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public final RequestBuilder as(Class cls) {
        // The base class builds its typed and load(...) requests through this method, which is why
        // the casts in the overrides below hold.
        return new GlideRequest(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        // The superclass calls as(Bitmap.class) and then applies bitmap options, so the result is
        // already a GlideRequest.
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        return (GlideRequest) as(Drawable.class);
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    public final RequestBuilder load(Integer num) {
        return (GlideRequest) super.load(num);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequest) super.load(str);
    }

    @Override
    public final synchronized RequestManager applyDefaultRequestOptions(RequestOptions options) {
        super.applyDefaultRequestOptions(options);
        // Returns this same manager so calls can be chained.
        return this;
    }

    @Override
    public final synchronized void setRequestOptions(RequestOptions options) {
        // Wrap plain options so they are always of the generated options type
        if (options instanceof GlideOptions) {
            super.setRequestOptions(options);
        } else {
            // A new GlideOptions copies the given settings through apply, so none are lost in the
            // wrapping.
            super.setRequestOptions(new GlideOptions().apply(options));
        }
    }
}
