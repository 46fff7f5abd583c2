package unnamed;

/**
 * Values of the in-house advertise store that its readers share.
 */
public abstract class AdvertiseConstants {
    public static int level;
    public static int initValue;
}
