package unnamed;

/**
 * Creates a Loader for the given ImageLoader.
 */
public interface RequestFactory
{
    Loader create(final ImageLoader imageLoader);
}
