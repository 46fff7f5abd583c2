package unnamed;

import com.core.pojo.FrameImageStickerJson;
import com.core.pojo.ImageStickerJson;
import com.core.pojo.LanguageList;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import java.util.Comparator;

/**
 * Orders template items (and languages) by ascending id, so lists can be sorted and searched by
 * id; an item without an id counts as 0. kind names the list it was made for.
 */
public final class IdComparator implements Comparator<Object> {
    public final int kind;

    public IdComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return Integer.compare(idOf(a), idOf(b));
    }

    private static int idOf(Object o) {
        Integer id = null;
        if (o instanceof StickerJson) {
            id = ((StickerJson) o).getId();
        } else if (o instanceof ImageStickerJson) {
            id = ((ImageStickerJson) o).getId();
        } else if (o instanceof TextJson) {
            id = ((TextJson) o).getId();
        } else if (o instanceof FrameImageStickerJson) {
            id = ((FrameImageStickerJson) o).getId();
        } else if (o instanceof LanguageList) {
            id = ((LanguageList) o).getLanguageId();
        }
        return id == null ? 0 : id;
    }
}
