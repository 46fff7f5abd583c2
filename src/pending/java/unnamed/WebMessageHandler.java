/*
 * Callback for a message posted from a WebView page, given its source URI, port and reply object.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

public interface WebMessageHandler {
    void onPostMessage(WebView webView, WebMessagePort webMessagePort, Uri uri, boolean z, WebMessageReply webMessageReply);
}
