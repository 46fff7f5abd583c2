/*
 * Turns an ImageLoader into a Glide ModelLoader; each implementer chooses how.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

public interface RequestFactory
{
    ModelLoader create(final ImageLoader imageLoader);
}
