/*
 * Declares a final subclass of OeBase that adds nothing of its own.
 */
package unnamed;

final public class OeSubclass extends OeBase {
}
