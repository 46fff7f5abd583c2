package unnamed;

/**
 * Handed the result of a runtime-permission request: a map from permission name to granted.
 */
public interface Listener6 {
    void onPermissionsResult(Object result);
}
