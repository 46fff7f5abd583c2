package unnamed;

/** A file that a picker handed back: where its copy lies on this device, and its display name. */
public class PickedFile {
    public String sourcePath;
    public String fileName;
    public String mimeType;

    public PickedFile() {
    }

    public PickedFile(String sourcePath, String fileName, String mimeType) {
        this.sourcePath = sourcePath;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }
}
