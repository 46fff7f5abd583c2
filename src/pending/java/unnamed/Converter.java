/*
 * Declares one abstract conversion from a CoroutineJob and an object to a ConversionResult.
 */
package unnamed;

public abstract class Converter {
    public abstract ConversionResult convert(CoroutineJob coroutineJob, Object obj);
}
