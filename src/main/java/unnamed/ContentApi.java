/*
 * Declares content operations for downloading, fetching, deleting and requesting files; all but
 * deleteFile take a FlowSource callback.
 */
package unnamed;

import java.util.List;

public interface ContentApi {

    void downloadFile(int id, String url, int requestFrom, FlowSource callback);

    void fetchAll(List files, FlowSource callback, boolean idk);

    void fetchList(List files, FlowSource callback);

    void deleteFile(String filePath);

    void requestItem(String file, FlowSource dbSource);

    void requestWithParams(String url, BillingOperation callback, FlowSource dbSource);

}
