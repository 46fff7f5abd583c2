package unnamed;

/**
 * What a screen hands ActionHandler.showBottomExportSheet when it opens the purchase sheet: it
 * names the caller (implementers carry a mode), and the sheet calls nothing on it.
 */
public interface ExportListener {
}
