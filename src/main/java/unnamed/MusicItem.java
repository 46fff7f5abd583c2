/*
 * Gson model of one audio entry, mapping snake_case JSON keys such as "audio_file" and "is_free"
 * onto camelCase fields through @SerializedName. The numeric flags are boxed Integers and size is
 * a Double, so missing keys leave them null and callers must check before unboxing. isDownloaded
 * is local state that defaults to false. setDownloaded returns the item itself so the call can be
 * chained. toString prints only the audio file, title and download flag.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MusicItem implements Serializable {
    @SerializedName("size")
    @Expose
    private Double size;

    @SerializedName("credit_note")
    @Expose
    private CreditNote creditNote;
    /**
     * This is a String, unlike the other is_ flags, which are Integers, so compare it as text.
     */
    @SerializedName("is_featured")
    @Expose
    private String isFeatured;
    @SerializedName("genre")
    @Expose
    private String genre;
    @SerializedName("is_portrait")
    @Expose
    private Integer isPortrait;
    @SerializedName("content_type")
    @Expose
    private Integer contentType;
    @SerializedName("is_free")
    @Expose
    private Integer isFree;
    private boolean isDownloaded = false;

    @SerializedName("tag")
    @Expose
    private String tag;

    @SerializedName("img_id")
    @Expose
    private Integer imgId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("audio_file")
    @Expose
    private String audioFile;
    @SerializedName("format_name")
    @Expose
    private String formatName;
    @SerializedName("is_json_data")
    @Expose
    private Integer isJsonData;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("bit_rate")
    @Expose
    private String bitRate;

    /**
     * The int argument is ignored and no field is set. Gson, finding no no-argument constructor,
     * creates instances without calling this one.
     */
    public MusicItem(int ignored) {
    }

    public String getAudioFile() {
        return this.audioFile;
    }

    public String getBitRate() {
        return this.bitRate;
    }

    public Integer getContentType() {
        return this.contentType;
    }

    public CreditNote getCreditNote() {
        return this.creditNote;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getFormatName() {
        return this.formatName;
    }

    public String getGenre() {
        return this.genre;
    }

    public Integer getImgId() {
        return this.imgId;
    }

    public String getIsFeatured() {
        return this.isFeatured;
    }

    /**
     * Returns the boxed value; unboxing it to int throws NullPointerException when is_free was
     * missing from the JSON.
     */
    public Integer getIsFree() {
        return this.isFree;
    }

    public Integer getIsJsonData() {
        return this.isJsonData;
    }

    public Integer getIsPortrait() {
        return this.isPortrait;
    }

    public Double getSize() {
        return this.size;
    }

    public String getTag() {
        return this.tag;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isDownloaded() {
        return this.isDownloaded;
    }

    public void setAudioFile(String audioFile) {
        this.audioFile = audioFile;
    }

    public void setBitRate(String bitRate) {
        this.bitRate = bitRate;
    }

    public void setContentType(Integer contentType) {
        this.contentType = contentType;
    }

    public void setCreditNote(CreditNote creditNote) {
        this.creditNote = creditNote;
    }

    /**
     * Unlike the void setters, this returns the item, so it can be chained or passed straight on.
     */
    public MusicItem setDownloaded(boolean isDownloaded) {
        this.isDownloaded = isDownloaded;
        return this;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFormatName(String formatName) {
        this.formatName = formatName;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public void setImgId(Integer imgId) {
        this.imgId = imgId;
    }

    public void setIsFeatured(String isFeatured) {
        this.isFeatured = isFeatured;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public void setIsJsonData(Integer isJsonData) {
        this.isJsonData = isJsonData;
    }

    public void setIsPortrait(Integer isPortrait) {
        this.isPortrait = isPortrait;
    }

    public void setSize(Double size) {
        this.size = size;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Prints three fields only, for example ObMusicList{audioFile='a.mp3', title='Beat',
        // isDownloaded=false}; null fields print as null.
        return "ObMusicList{audioFile=\'" + this.audioFile + "\', title=\'" + this.title + "\', isDownloaded=" + this.isDownloaded + "}";
    }
}
