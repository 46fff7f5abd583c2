/*
 * One-method callback that delivers a single String result to whoever registered it.
 */
package unnamed;

public interface StringResultCallback {
    void onResult(String value);
}
