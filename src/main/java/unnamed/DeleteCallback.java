package unnamed;

import android.content.DialogInterface;

import java.io.File;
import java.util.ArrayList;

/**
 * Answer of a "delete this item?" dialog. On Yes the file at position is deleted and dropped from
 * the screen's list: kind 5 for MyArtFragment, kind 6 for ImageEditorFragment; kind 7 deletes
 * saved design i of a DesignFragment. owner is the dispatcher whose target is that screen.
 */
public final class DeleteCallback implements AdListener2 {
    public final int position;
    public final int kind;
    public final Object owner;

    public DeleteCallback(int position, int kind, Object owner) {
        this.position = position;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.kind == 8) {
            // The editor's custom colour dialog (ChoiceDialog) hands over the chosen colour as which.
            ((StickerEditorFragment) this.owner).onCustomColorPicked(this.position, which);
            return;
        }
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        switch (this.kind) {
            case 5: {
                MyArtFragment fragment = (MyArtFragment) ((ActivityTaskHelper) this.owner).target;
                if (deleteAt(fragment.artList) && fragment.bgAdapter != null) {
                    fragment.bgAdapter.notifyDataSetChanged();
                }
                fragment.updateEmptyView();
                return;
            }
            case 6: {
                ImageEditorFragment fragment = (ImageEditorFragment) ((TaggedCallback) this.owner).target;
                if (deleteAt(fragment.items) && fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.updateEmptyView();
                return;
            }
            case 7: {
                DesignFragment fragment = (DesignFragment) ((MultiRoleHandler) this.owner).target;
                if (this.position >= 0 && this.position < fragment.items.size()) {
                    DesignFragment.deleteDraft(fragment, fragment.items.get(this.position), this.position);
                }
                return;
            }
            default:
        }
    }

    /**
     * Deletes the file at position; a list left with only its empty header slot is
     * cleared.
     */
    private boolean deleteAt(ArrayList list) {
        if (list == null || this.position < 0 || this.position >= list.size() || !(list.get(this.position) instanceof File)) {
            return false;
        }
        ((File) list.remove(this.position)).delete();
        if (list.size() == 1 && list.get(0) == null) {
            list.clear();
        }
        return true;
    }
}
