/*
 * Gson model for a response that carries a list of image entries under the JSON key "image_list".
 * Each entry holds an id and several image strings, and its values come only from deserialization,
 * since the entry type has no setters.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageListResponse implements Serializable {
    /**
     * Starts null and stays null when the JSON has no "image_list" key, so callers of getImageList
     * must handle null as well as an empty list.
     */
    @Expose
    @SerializedName("image_list")
    private ArrayList<ImageItem> imageList = null;

    public ArrayList<ImageItem> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageItem> arrayList) {
        this.imageList = arrayList;
    }

    public class ImageItem implements Serializable {
        @Expose
        @SerializedName("compressed_img")
        private String compressedImg;
        @Expose
        @SerializedName("img_id")
        private Integer imgId;
        @Expose
        @SerializedName("original_img")
        private String originalImg;
        @Expose
        @SerializedName("thumbnail_img")
        private String thumbnailImg;

        public final String getCompressedImg() {
            return this.compressedImg;
        }

        public final Integer getImgId() {
            return this.imgId;
        }

        public final String getOriginalImg() {
            return this.originalImg;
        }
    }
}
