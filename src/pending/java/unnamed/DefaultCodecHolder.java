/*
 * Keeps one shared map-entry codec for string keys and message values, built with ValueMessage's
 * default instance.
 */
package unnamed;

public abstract class DefaultCodecHolder {
    public static final MapEntryCodec codec =
        new MapEntryCodec(
            WireFieldType.STRING,
            WireFieldType.MESSAGE,
            ValueMessage.getDefaultInstance());

}
