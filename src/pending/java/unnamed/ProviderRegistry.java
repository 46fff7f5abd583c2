/*
 * Contract for looking up a Provider by class, optionally narrowed by a Qualifier.
 */
package unnamed;

public interface ProviderRegistry {
    Provider resolve(Class cls);

    Provider resolveKeyed(Class cls, Qualifier qualifier);
}
