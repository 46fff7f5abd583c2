/*
 * Callback that takes three untyped arguments and returns an untyped result.
 */
package unnamed;

public interface Function3 extends BaseCallback {

    Object invoke(Object obj, Object obj2, Object obj3);
}
