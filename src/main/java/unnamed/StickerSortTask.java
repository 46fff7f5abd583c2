/*
 * Sorts the lists inside a JsonListObj in place, choosing the IdComparator code for each list from
 * mode. Mode 0 sorts the sticker, image sticker and text lists with codes 7, 8 and 9. Any other
 * mode sorts those same lists with codes 19, 20 and 21, and also sorts the frame image sticker
 * list with code 22. Each list has its own try block, so a failing sort is printed and the
 * following lists are still sorted. Null or empty lists are skipped.
 */
package unnamed;

import com.core.pojo.JsonListObj;

import java.util.Collections;

public final class StickerSortTask implements Listener11 {
    public final int mode;
    public final JsonListObj json;

    /**
     * The json object must be non-null, because run calls its getters without a check.
     */
    public StickerSortTask(int mode, JsonListObj jsonListObj) {
        this.mode = mode;
        this.json = jsonListObj;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Reads the getter twice for the check and then a third time to sort, so it relies
                // on the getter returning the same list each time.
                if (this.json.getStickerJson() != null && this.json.getStickerJson().size() != 0) {
                    try {
                        // Collections.sort is stable and reorders the returned list in place, so
                        // entries the comparator ranks equal keep their current order.
                        Collections.sort(this.json.getStickerJson(), new IdComparator(7));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (this.json.getImageStickerJson() != null && this.json.getImageStickerJson().size() != 0) {
                    try {
                        Collections.sort(this.json.getImageStickerJson(), new IdComparator(8));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // The text list is the last one handled in mode 0, so an absent or empty text list
                // simply ends the run.
                if (this.json.getTextJson() == null || this.json.getTextJson().size() == 0) {
                    return;
                }
                try {
                    Collections.sort(this.json.getTextJson(), new IdComparator(9));
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            // Covers every mode other than 0, not just one specific value.
            default:
                if (this.json.getStickerJson() != null && this.json.getStickerJson().size() != 0) {
                    try {
                        Collections.sort(this.json.getStickerJson(), new IdComparator(19));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (this.json.getImageStickerJson() != null && this.json.getImageStickerJson().size() != 0) {
                    try {
                        Collections.sort(this.json.getImageStickerJson(), new IdComparator(20));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                if (this.json.getTextJson() != null && this.json.getTextJson().size() != 0) {
                    try {
                        Collections.sort(this.json.getTextJson(), new IdComparator(21));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                // Only non-zero modes sort the frame image sticker list, and they sort it last.
                if (this.json.getFrameImageStickerJson() == null || this.json.getFrameImageStickerJson().size() == 0) {
                    return;
                }
                try {
                    Collections.sort(this.json.getFrameImageStickerJson(), new IdComparator(22));
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
