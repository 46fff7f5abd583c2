package unnamed;

/** An image that ImagePicker handed back, with its pixel size when the picker read it. */
public class PickedImage extends PickedFile {
    public int width;
    public int height;

    public PickedImage(String sourcePath, String fileName, String mimeType) {
        super(sourcePath, fileName, mimeType);
    }
}
