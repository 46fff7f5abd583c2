package unnamed;

/**
 * Type of the decorations that setDecorations takes.
 */
public interface Decoration {
}
