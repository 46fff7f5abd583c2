/*
 * Gson model for a response that extends ApiError and carries its payload under "data". The inner
 * ThumbnailData holds the payload's URLs, cache and paging flags, size text and a nested result.
 * Each of these has a plain getter and setter and no checks or defaults.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ThumbnailResponse extends ApiError
{
    /**
     * No initializer, so it stays null until setData or JSON fills it.
     */
    @SerializedName("data")
    @Expose
    private ThumbnailData data;

    public ThumbnailData getData() {
        return this.data;
    }

    public void setData(final ThumbnailData data) {
        this.data = data;
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing ThumbnailResponse.
     */
    public class ThumbnailData implements Serializable
    {
        @SerializedName("thumbnail_url")
        @Expose
        private String thumbnailUrl;

        @SerializedName("user_profile_url")
        @Expose
        private String userProfileUrl;

        /**
         * Boxed Integer, so it stays null when never set; unboxing a null value to int throws
         * NullPointerException.
         */
        @SerializedName("is_cache")
        @Expose
        private Integer isCache;

        /**
         * Boxed Boolean, so null (never set) stays distinct from false.
         */
        @SerializedName("is_next_page")
        @Expose
        private Boolean isNextPage;

        /**
         * The size is kept as text, not as a number.
         */
        @SerializedName("thumbnail_size")
        @Expose
        private String thumbnailSize;
        /**
         * A nested ThumbnailResult, null until set.
         */
        @SerializedName("result")
        @Expose
        private ThumbnailResult result;


        public String getThumbnailUrl() {
            return this.thumbnailUrl;
        }

        public String getUserProfileUrl() {
            return this.userProfileUrl;
        }

        public Integer getIsCache() {
            return this.isCache;
        }

        public Boolean getIsNextPage() {
            return this.isNextPage;
        }

        public String getThumbnailSize() {
            return this.thumbnailSize;
        }

        public void setThumbnailSize(final String thumbnailSize) {
            this.thumbnailSize = thumbnailSize;
        }

        public void setThumbnailUrl(final String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setUserProfileUrl(final String userProfileUrl) {
            this.userProfileUrl = userProfileUrl;
        }

        public void setIsCache(final Integer isCache) {
            this.isCache = isCache;
        }

        public void setIsNextPage(final Boolean isNextPage) {
            this.isNextPage = isNextPage;
        }

        public ThumbnailResult getResult() {
            return this.result;
        }

        public void setResult(final ThumbnailResult result) {
            this.result = result;
        }
    }
}
