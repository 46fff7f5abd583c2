package unnamed;

/**
 * One tile of a filter strip: the shown name and the preview image resource id.
 */
public class FilterItem {
    public String name;
    public int imgId;

    public String getFilterName() {
        return name;
    }

    public void setFilterName(String name) {
        this.name = name;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }
}
