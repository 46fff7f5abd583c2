/*
 * Holds four shared OptionValue constants, one for each pairing of a null or
 * CoroutineContextKeys.DEFAULT value with false or true.
 */
package unnamed;

public abstract class ValueSets {
    public static final OptionValue nullFalse = new OptionValue(null, false);
    public static final OptionValue nullTrue = new OptionValue(null, true);
    public static final OptionValue defaultFalse = new OptionValue(CoroutineContextKeys.DEFAULT, false);
    public static final OptionValue defaultTrue = new OptionValue(CoroutineContextKeys.DEFAULT, true);
}
