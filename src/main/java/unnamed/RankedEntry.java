package unnamed;

/**
 * An entry that sorts by rank, lowest first.
 */
public class RankedEntry {
    public int rank;
}
