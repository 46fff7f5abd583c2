package unnamed;

/**
 * The crop size last asked of the video crop screen, kept for the next launch that asks for
 * none; -1 until a size was given.
 */
public final class CropSettings {
    public static CropSettings instance;
    public float height = -1f;
    public float width = -1f;
}
