/*
 * Seven content tables, each pairing a numeric URI match code with a table base path; contentType
 * is derived from that path, e.g. USER gets vnd.android.cursor.dir/user_master.
 */
package unnamed;

public enum ContentTable  {
    USER(1, "user_master"), PURCHASE_ITEM(2, "tbl_purchase_items"), PURCHASE_QUEUE(3,
            "tbl_purchase_queue"), SAMPLE(4, "Tbl_sample_master"), SYNC(5,
            "sync_history"), RE_EDIT(6, "tbl_re_edit"), ADVERTISE(7,
            "tbl_advertise_master");
    public String contentType;
    public int uriCode;
    public String uriBasePath;

    private ContentTable(int uriCode, String uriBasePath) {
        this.uriCode = uriCode;
        this.uriBasePath = uriBasePath;
        this.contentType = "vnd.android.cursor.dir/" + uriBasePath;
    }

}
