package unnamed;

/** The frame that the app hands to the crop-to-shape screens (ImageCropManager.imageCropFrame); the shape list keeps it. */
public final class ImageCropFrame {
}
