/*
 * Declares the callbacks that panels make on the hosting design editor whenever the user picks
 * colors, fonts, text, spacing, rotation, layer order or background values. The host applies each
 * change to the selected item or to the design. scaleSticker is the only method that returns a
 * result, so for the other calls a panel learns nothing here about whether the change took effect.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * What the editor panels (background, color, font, text and transform tools) ask of the design
 * editor that hosts them.
 */
public interface BackgroundEditorListener {

    void onZoomIn();

    void onEditImage();

    void applyColor(int color);

    void openEraser();

    /**
     * Position, name and loaded typeface arrive together, so the host can record which list entry
     * was chosen and also apply the face without loading it again.
     */
    void applyFont(int position, String fontName, Typeface typeface);

    /** The text Size bar: the selected item takes scale times its size; false when the lock refused it. */
    boolean scaleSticker(float scale);

    void onTextUpdated(int i, String str);

    void applyOpacity(float i);

    void openDefaultPanel();

    void rotateSticker();

    void applyBorderWidth(float i);

    void onTextStickerSelectionChanged();

    void onMoveUp();

    void applyBoldStyle();

    void onSliderStart(int i);

    void onColorSelected(int color);

    void onMoveDown();

    void onTextInput(String s);

    void onEditorEvent(int i, String s, boolean z);

    void onPatternChanged(int type, int progress, int patternId);

    /**
     * Receives a GradientColor, the same type that AppLogger.selectedGradient uses to keep the
     * last chosen gradient.
     */
    void onDataChanged(GradientColor gradientColor);

    void onTabChanged(int i);

    void scaleSelectedDown();

    void onOptionTwoClicked();

    void onStateReset();

    void onIndexChanged(int index);

    void onFrameOptionSelected();

    void onBackgroundPathSet(String selectedImagePath);

    void onTextStyle2Selected();

    void onBackgroundColorChanged(int color, boolean isValid);

    void onOptionOneClicked();

    void onOptionZeroClicked(int actionId);

    void onSpacingChanged(float spacing);

    void onTextStyle3Selected();

    void onTextEditSelected();

    void onRotationChanged(float rotation);

    void resetBusy();

    void applyMatrixScale();

    void toggleLock();

    void setUnderlineEnabled(boolean underline);

    void setOpacityValue(float opacity);

    void onTextAlignChanged(int alignRes);

    void onRotateTick();

    void onSliderIdle(int newProgress);

    void showErrorDialog();

    void onNudgeLeft();

    void nudgeSelected();

    void addText(String text, boolean edit);

    void onLetterSpacingChanged(float progress);

    void onProgressChanged(int index, int progress, boolean notifyListener);

    void onActionFinished();

}
