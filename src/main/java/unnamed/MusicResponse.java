/*
 * Gson model for a response whose "data" object holds a "result" list of music items. The outer
 * class wraps the inner data class, which extends BaseData and is non-static, so each instance is
 * tied to a MusicResponse.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MusicResponse implements Serializable
{

    @SerializedName("data")
    @Expose
    private MusicData response;

    /**
     * The int argument is ignored; response stays null until setResponse or JSON fills it.
     */
    public MusicResponse(int i) {
    }

    public MusicData getResponse() {
        return this.response;
    }

    public void setResponse(final MusicData response) {
        this.response = response;
    }

    public class MusicData extends BaseData implements Serializable
    {
        @SerializedName("result")
        @Expose
        private ArrayList<MusicItem> musicArrayList;

        /**
         * Built through this constructor, the list starts empty rather than null.
         */
        public MusicData() {
            this.musicArrayList = new ArrayList<MusicItem>();
        }

        public ArrayList<MusicItem> getMusicArrayList() {
            return this.musicArrayList;
        }

        public void setMusicArrayList(final ArrayList<MusicItem> musicArrayList) {
            this.musicArrayList = musicArrayList;
        }
    }
}
