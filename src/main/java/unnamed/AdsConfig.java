/*
 * Serializable Gson model of one ad setting: format id, ad id, app id and an app-store flag, each
 * read from the snake_case JSON key in its annotation. All four fields are Integer, so a key
 * absent from the JSON leaves null, and callers that unbox a getter's result must check for null
 * first.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdsConfig implements Serializable {
    @SerializedName("ads_format_id")
    @Expose
    private Integer adsFormatId;
    @SerializedName("ads_id")
    @Expose
    private Integer adsId;
    @SerializedName("app_id")
    @Expose
    private Integer appId;
    /**
     * The app-store flag arrives as an integer rather than a boolean, and the meaning of its
     * values is not defined in this class.
     */
    @SerializedName("is_app_store")
    @Expose
    private Integer isAppStore;

    public Integer getAdsFormatId() {
        return this.adsFormatId;
    }

    public void setAdsFormatId(Integer num) {
        this.adsFormatId = num;
    }

    public Integer getAdsId() {
        return this.adsId;
    }

    public void setAdsId(Integer num) {
        this.adsId = num;
    }

    public Integer getAppId() {
        return this.appId;
    }

    public void setAppId(Integer num) {
        this.appId = num;
    }

    public Integer getIsAppStore() {
        return this.isAppStore;
    }

    public void setIsAppStore(Integer num) {
        this.isAppStore = num;
    }
}
