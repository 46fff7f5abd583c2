/*
 * A plain mutable record of a RecyclerView, its scroll offsets, item count and change flag, with
 * no behavior.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollState {
    public boolean hasChanged;
    public int itemCount;
    public RecyclerView recyclerView;
    public int scrollX;
    public int scrollY;
}
