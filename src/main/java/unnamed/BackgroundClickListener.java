/*
 * Reports a click on one of a colour adapter's option rows as a numeric code to the adapter's
 * listener, with the code chosen by the actionType fixed at construction. When the adapter has no
 * listener, nothing is reported.
 */
package unnamed;

import android.view.View;

public final class BackgroundClickListener implements View.OnClickListener {
    public final int actionType;
    public final ColorAdapter adapter;

    public BackgroundClickListener(ColorAdapter adapter, int actionType) {
        this.actionType = actionType;
        this.adapter = adapter;
    }

    public final void onClick(View view) {
        // actionType picks the code sent: 0 sends 2, 1 sends 3, and any other value sends 1.
        // Without a listener, the video editor's text tools open the colour dialog for the picked text.
        if (adapter.listener == null && adapter.editorCallback instanceof VideoEditorFragment) {
            // The dialog is built on the video editor's own activity, and its result goes straight
            // to that fragment through the lambda on the next line.
            ChoiceDialog dialog = ChoiceDialog.create(((VideoEditorFragment) adapter.editorCallback).activity, ChoiceDialog.defaultType);
            dialog.listener = (d, color) -> ((VideoEditorFragment) adapter.editorCallback).setTextColor(color);
            dialog.show();
        }
        switch (this.actionType) {
            case 0:
                if (adapter.listener != null) {
                    adapter.listener.onOptionZeroClicked(2);
                }
                break;
            case 1:
                if (adapter.listener != null) {
                    adapter.listener.onOptionZeroClicked(3);
                    // Only this branch clears the adapter's selection. Setting -1 matches no row,
                    // and notifyDataSetChanged redraws every row so the old highlight disappears.
                    adapter.selectedPosition = -1;
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                if (adapter.listener != null) {
                    adapter.listener.onOptionZeroClicked(1);
                }
                break;
        }
    }
}
