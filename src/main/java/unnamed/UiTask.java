package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Work posted to the UI thread with a value. Kind 23: the images chosen in My Art's picker
 * (owner: MultiRoleHandler whose target is the MyArtFragment, value: the PickedImage list); the
 * progress is hidden and the images are added to the screen's my-art folder, which it lists again.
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
                    CacheDirectory.create(fragment.myArtPath);
                    for (Object picked : list) {
                        String source = ((PickedFile) picked).sourcePath;
                        CacheDirectory.copy(source, fragment.myArtPath + File.separator + new File(source).getName());
                    }
                    // The grid shows the folders again as the screen first lists them.
                    ArrayList art = fragment.loadArtList();
                    Collections.reverse(art);
                    fragment.artList.clear();
                    fragment.artList.add(null);
                    fragment.artList.addAll(art);
                    if (fragment.bgAdapter != null) {
                        fragment.bgAdapter.notifyDataSetChanged();
                    }
                    fragment.updateEmptyView();
                }
                return;
            }
            default:
                return;
        }
    }
}
