/*
 * Index constants that select entries of the CircleImageView array. Index 3 is declared after the
 * array but names its fourth and last entry.
 */
package unnamed;

public abstract class CircleImageViewStyleable {
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int[] CircleImageView = new int[]{2130968858, 2130968859, 2130968860, 2130968861};
    public static final int CircleImageView_civ_circle_background_color = 3;
}
