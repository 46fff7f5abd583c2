/*
 * Holds one shared instance and a buffer size that is read once, at class load, through
 * AnimationBase.systemProp.
 */
package unnamed;

public final class ChannelConfig {
   public static final ChannelConfig instance = new ChannelConfig();
   public static final int defaultBuffer = (int)AnimationBase.systemProp(64, 1, 2147483646, "kotlinx.coroutines.channels.defaultBuffer");
}
