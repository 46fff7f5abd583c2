package unnamed;

import java.util.List;

/**
 * Work posted to the UI thread with a value. Kind 23: the images chosen in My Art's picker
 * (owner: MultiRoleHandler whose target is the MyArtFragment, value: the PickedImage list); the
 * progress is hidden and the first image goes back to the editor as the chosen one.
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public UiTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 23: {
                MyArtFragment fragment = (MyArtFragment) ((MultiRoleHandler) owner).target;
                fragment.hideProgressBar();
                List list = (List) value;
                if (list != null && list.size() > 0) {
                    fragment.finishWithImage(((PickedFile) list.get(0)).sourcePath);
                }
                return;
            }
            default:
                return;
        }
    }
}
