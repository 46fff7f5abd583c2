package unnamed;

/**
 * What the video text and sticker tool pages (TextEditorFragment2, OpacityControlFragment,
 * VideoTextControlFragment, TextAlignmentFragment, FontListFragment2) report to: the video
 * editor, VideoEditorFragment, which they cast it to for each change.
 */
public interface EditorCallback {
}
