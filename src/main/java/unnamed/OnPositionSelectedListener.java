/*
 * Callback that receives an integer position chosen for selection.
 */
package unnamed;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
