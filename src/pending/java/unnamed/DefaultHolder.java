/*
 * Holds one shared DefaultObject, created once when the class loads.
 */
package unnamed;

public abstract class DefaultHolder {
  public static final DefaultObject INSTANCE = new DefaultObject();
}
