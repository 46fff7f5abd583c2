package com.core.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One move of a layer in the layer list, from one position to another.
 */
public class LayerJson implements Serializable {
    @Expose
    @SerializedName("from_position")
    private Integer fromPosition;
    @Expose
    @SerializedName("to_position")
    private Integer toPosition;
    @Expose
    @SerializedName("layer_position_list")
    private ArrayList<LayerJson> layerPositionList;

    public Integer getFromPosition() {
        return fromPosition;
    }

    public void setFromPosition(Integer fromPosition) {
        this.fromPosition = fromPosition;
    }

    public Integer getToPosition() {
        return toPosition;
    }

    public void setToPosition(Integer toPosition) {
        this.toPosition = toPosition;
    }

    public ArrayList<LayerJson> getLayerPositionList() {
        return layerPositionList;
    }

    public void setLayerPositionList(ArrayList<LayerJson> layerPositionList) {
        this.layerPositionList = layerPositionList;
    }

    public LayerJson() {
    }

    public LayerJson(Integer fromPosition, Integer toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }
    /**
     * Takes every value of other, which must be non-null; lists and arrays are shared, not copied.
     */
    public void setAllValues(LayerJson other) {
        this.fromPosition = other.fromPosition;
        this.toPosition = other.toPosition;
        this.layerPositionList = other.layerPositionList;
    }
}
