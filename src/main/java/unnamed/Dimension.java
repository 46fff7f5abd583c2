/*
 * Declares three constants, Width, Height and Radius, with nothing else.
 */
package unnamed;

public enum Dimension {
    Width,
    Height,
    Radius
}
