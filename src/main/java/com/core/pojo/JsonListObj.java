/*
 * Maps one template or saved design from JSON, and also serves as a list row, where a negative
 * json id with no other data marks a row that is not a template. Layers come as separate lists by
 * kind (stickers, image stickers, texts, framed images) next to one background and one frame, with
 * one changed_* object per kind beside them. clone gives the copy its own lists and layer objects
 * for the four lists and the background, built through each layer type's setAllValues or clone.
 * The frame and the changed_* objects stay shared with the source.
 */
package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

/**
 * A template (card): its size, flags, sample image and layers, and the layers the user changed.
 */
public class JsonListObj implements Serializable, Cloneable {
    /**
     * Boxed, so a row parsed without json_id, or built with the no-argument constructor, has a
     * null id.
     */
    @Expose
    @SerializedName("json_id")
    private Integer jsonId;
    @Expose
    @SerializedName("sample_image")
    private String sampleImg;
    /**
     * Primitive floats, unlike the sizes in the layer classes, so a missing key reads as 0 and
     * never as null.
     */
    @Expose
    @SerializedName("width")
    private float width;
    @Expose
    @SerializedName("height")
    private float height;
    @Expose
    @SerializedName("is_free")
    private Integer isFree;
    @Expose
    @SerializedName("is_featured")
    private Integer isFeatured;
    /**
     * is_offline is an Integer here, while CatalogObj maps the same key to a Boolean, so the two
     * flags are read differently.
     */
    @Expose
    @SerializedName("is_offline")
    private Integer isOffline;
    @Expose
    @SerializedName("prefix_url")
    private String prefixUrl;
    @Expose
    @SerializedName("is_highlight_cover")
    private Integer isHighlightCover;
    @Expose
    @SerializedName("re_edit_id")
    private Integer reEdit_Id;
    @Expose
    @SerializedName("language_code")
    private String languageCode;
    /**
     * These three flags are boxed Booleans, so their getters, isVideo included, return null when
     * the key is absent, and unboxing them then throws.
     */
    @Expose
    @SerializedName("is_preview_original")
    private Boolean previewOriginal;
    @Expose
    @SerializedName("is_show_last_edit_dialog")
    private Boolean showLastEditDialog;
    @Expose
    @SerializedName("is_video")
    private Boolean video;
    /**
     * Each list may be null when its key is absent. clone keeps a null list null instead of making
     * an empty one.
     */
    @Expose
    @SerializedName("background_json")
    private BackgroundJson backgroundJson;
    @Expose
    @SerializedName("frame_json")
    private FrameJson frameJson;
    @Expose
    @SerializedName("sticker_json")
    private ArrayList<StickerJson> stickerJson;
    @Expose
    @SerializedName("image_sticker_json")
    private ArrayList<ImageStickerJson> imageStickerJson;
    @Expose
    @SerializedName("text_json")
    private ArrayList<TextJson> textJson;
    @Expose
    @SerializedName("frame_image_sticker_json")
    private ArrayList<FrameImageStickerJson> frameImageStickerJson;
    /**
     * Each changed_* field, the layer one included, holds one object that clone does not copy, so
     * a clone and its source point at the same instances.
     */
    @Expose
    @SerializedName("changed_background_json")
    private BackgroundJson changedBackgroundJson;
    @Expose
    @SerializedName("changed_sticker_json")
    private StickerJson changedStickerJson;
    @Expose
    @SerializedName("changed_image_sticker_json")
    private ImageStickerJson changedImageStickerJson;
    @Expose
    @SerializedName("changed_text_json")
    private TextJson changedTextJson;
    @Expose
    @SerializedName("changed_frame_sticker_json")
    private FrameImageStickerJson changedFrameStickerJson;
    @Expose
    @SerializedName("changed_layer_json")
    private LayerJson changedLayerJson;
    /**
     * Text of a message row (json id -20) that a list shows instead of a template.
     */
    private transient String message;

    public JsonListObj() {
    }

    /**
     * A list row that holds no template: -11 marks the loading row, -20 a message row.
     */
    public JsonListObj(Integer jsonId) {
        this.jsonId = jsonId;
    }

    /**
     * Builds a row with only an id and a message. The message is transient, so it never appears in
     * Gson output and does not survive Java serialization.
     */
    public JsonListObj(Integer jsonId, String message) {
        this.jsonId = jsonId;
        this.message = message;
    }


    /**
     * Null for rows parsed from JSON, since only the two-argument constructor sets it.
     */
    public String getMessage() {
        return message;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public String getSampleImg() {
        return sampleImg;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public Integer getIsFree() {
        return isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getIsFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public String getPrefixUrl() {
        return prefixUrl;
    }

    public void setIsHighlightCover(Integer isHighlightCover) {
        this.isHighlightCover = isHighlightCover;
    }

    public Integer getReEdit_Id() {
        return reEdit_Id;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public Boolean getPreviewOriginal() {
        return previewOriginal;
    }

    public void setPreviewOriginall(Boolean previewOriginal) {
        this.previewOriginal = previewOriginal;
    }

    public void setShowLastEditDialog(Boolean showLastEditDialog) {
        this.showLastEditDialog = showLastEditDialog;
    }

    public Boolean isVideo() {
        return video;
    }

    public void setVideo(Boolean video) {
        this.video = video;
    }

    public BackgroundJson getBackgroundJson() {
        return backgroundJson;
    }

    public void setBackgroundJson(BackgroundJson backgroundJson) {
        this.backgroundJson = backgroundJson;
    }

    public FrameJson getFrameJson() {
        return frameJson;
    }

    public void setFrameJson(FrameJson frameJson) {
        this.frameJson = frameJson;
    }

    public ArrayList<StickerJson> getStickerJson() {
        return stickerJson;
    }

    public void setStickerJson(ArrayList<StickerJson> stickerJson) {
        this.stickerJson = stickerJson;
    }

    public ArrayList<ImageStickerJson> getImageStickerJson() {
        return imageStickerJson;
    }

    public void setImageStickerJson(ArrayList<ImageStickerJson> imageStickerJson) {
        this.imageStickerJson = imageStickerJson;
    }

    public ArrayList<TextJson> getTextJson() {
        return textJson;
    }

    public void setTextJson(ArrayList<TextJson> textJson) {
        this.textJson = textJson;
    }

    public ArrayList<FrameImageStickerJson> getFrameImageStickerJson() {
        return frameImageStickerJson;
    }

    public void setFrameImageStickerJson(ArrayList<FrameImageStickerJson> frameImageStickerJson) {
        this.frameImageStickerJson = frameImageStickerJson;
    }

    public BackgroundJson getChangedBackgroundJson() {
        return changedBackgroundJson;
    }

    public void setChangedBackgroundJson(BackgroundJson changedBackgroundJson) {
        this.changedBackgroundJson = changedBackgroundJson;
    }

    public StickerJson getChangedStickerJson() {
        return changedStickerJson;
    }

    public void setChangedStickerJson(StickerJson changedStickerJson) {
        this.changedStickerJson = changedStickerJson;
    }

    public ImageStickerJson getChangedImageStickerJson() {
        return changedImageStickerJson;
    }

    public void setChangedImageStickerJson(ImageStickerJson changedImageStickerJson) {
        this.changedImageStickerJson = changedImageStickerJson;
    }

    public TextJson getChangedTextJson() {
        return changedTextJson;
    }

    public void setChangedTextJson(TextJson changedTextJson) {
        this.changedTextJson = changedTextJson;
    }

    public FrameImageStickerJson getChangedFrameStickerJson() {
        return changedFrameStickerJson;
    }

    public void setChangedFrameStickerJson(FrameImageStickerJson changedFrameStickerJson) {
        this.changedFrameStickerJson = changedFrameStickerJson;
    }

    public LayerJson getChangedLayerJson() {
        return changedLayerJson;
    }

    public void setChangedLayerJson(LayerJson changedLayerJson) {
        this.changedLayerJson = changedLayerJson;
    }

    public Integer getIsHighlightCover() {
        return isHighlightCover;
    }

    public Boolean getShowLastEditDialog() {
        return showLastEditDialog;
    }

    /**
     * A copy with its own layer lists, layers and background, so an undo entry keeps its state
     * while the editor changes the current design in place.
     */
    @Override
    public JsonListObj clone() throws CloneNotSupportedException {
        // super.clone copies every field by reference, including message, the frame and the
        // changed_* objects. The lines below then replace the lists and the background.
        JsonListObj copy = (JsonListObj) super.clone();
        // Each sticker becomes a fresh StickerJson filled through setAllValues, so editing a
        // clone's sticker fields leaves the source sticker unchanged.
        copy.stickerJson = copyOf(stickerJson, StickerJson::new, StickerJson::setAllValues);
        copy.imageStickerJson = copyOf(imageStickerJson, ImageStickerJson::new, ImageStickerJson::setAllValues);
        // Texts take another path: the list is duplicated first, then each slot is swapped for
        // TextJson.clone of the original, and null slots stay null.
        copy.textJson = textJson == null ? null : new ArrayList<>(textJson);
        // The null test on textJson sits in the loop condition, so a null list skips the loop and
        // copy.textJson stays null. For a list of 3, the loop runs for i = 0, 1 and 2, and set
        // replaces each shared entry with its clone.
        for (int i = 0; textJson != null && i < textJson.size(); i++) {
            copy.textJson.set(i, textJson.get(i) == null ? null : textJson.get(i).clone());
        }
        // Framed images go through the same copyOf path as stickers and image stickers.
        copy.frameImageStickerJson = copyOf(frameImageStickerJson, FrameImageStickerJson::new, FrameImageStickerJson::setAllValues);
        // A null background stays null from super.clone. Otherwise a new BackgroundJson takes the
        // source values, while the frame keeps sharing its FrameJson.
        if (backgroundJson != null) {
            (copy.backgroundJson = new BackgroundJson()).setAllValues(backgroundJson);
        }
        return copy;
    }

    /**
     * Copies a layer list. It returns null for a null list; otherwise it returns a new list of the
     * same size where each non-null layer is replaced by a new instance from create, filled from
     * the old layer through setAllValues. Null entries stay null. For [a, null, b] it returns [a2,
     * null, b2], where a2 and b2 are new objects holding the values of a and b.
     */
    private static <T> ArrayList<T> copyOf(ArrayList<T> list, Supplier<T> create, BiConsumer<T, T> setAllValues) {
        // Duplicating the list first gives the right size and order, so replaceAll can swap each
        // element in place.
        ArrayList<T> copy = list == null ? null : new ArrayList<>(list);
        if (copy != null) {
            copy.replaceAll(layer -> {
                T own = layer == null ? null : create.get();
                if (own != null) {
                    // Argument order matters: the new instance comes first and the old layer
                    // second, matching setAllValues, which copies from its argument into its
                    // receiver.
                    setAllValues.accept(own, layer);
                }
                return own;
            });
        }
        return copy;
    }
}
