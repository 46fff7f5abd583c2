package unnamed;

/**
 * Three parameters kept together; first and second start from ParamDefaults.
 */
public final class ParamSet {
    public Object first;
    public Object second;
    public int third;
}
