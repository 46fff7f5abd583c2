package unnamed;

/**
 * An entry that sorts by its order number, lowest first.
 */
public class OrderedEntry {
    public int order;
}
