/*
 * Enumerates the three font styles: normal, italic and oblique, in order.
 */
package unnamed;

public enum FontStyle {
    normal, italic, oblique;
}
