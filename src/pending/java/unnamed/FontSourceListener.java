/*
 * Adds no members to BaseCallback, so implementing it only tags a type.
 */
package unnamed;

public interface FontSourceListener extends BaseCallback {

}
