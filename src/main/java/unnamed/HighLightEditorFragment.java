package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.StoryMakerApplication;
import com.bumptech.glide.Glide;
import com.core.pojo.BackgroundJson;
import com.core.pojo.ImageStickerJson;
import com.core.pojo.JsonListObj;
import com.core.pojo.StickerJson;
import com.core.pojo.TextJson;
import com.image.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.image.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.image.ui.fragment.story_highlight.background.bkg_catalog.HighlightBackgroundActivityLandscape;
import com.image.ui.fragment.story_highlight.background.bkg_catalog.HighlightBackgroundActivityPortrait;
import com.image.ui.fragment.story_highlight.background.pattern_catalog.BackgroundPatternActivityLandscape;
import com.image.ui.fragment.story_highlight.background.pattern_catalog.BackgroundPatternActivityPortrait;

import java.util.ArrayList;

/**
 * Editor of one story highlight cover, hosted by HighLightEditorActivity (portrait) and
 * HighLightLandScapEditorActivity. The arguments carry the cover as "json_obj" (its images already
 * point at local files), "orientation", "re_edit_id" (the saved design it came from, 0 for a new
 * one). The cover shows its background (image, colour or gradient), its title text and its icon;
 * the buttons open the background catalog (request 3112), the pattern catalog (2712) and the
 * sticker screen for the icon (1712), and change the text. Save draws the cover into a PNG in the
 * highlights folder of the gallery and stores the cover, with a private copy of the image as its
 * sample, as a design for the my-designs tab. The host forwards activity results and back presses.
 */
public class HighLightEditorFragment extends Fragment {
    private static final String TAG = "HighLightEditorFragment";
    public static final int REQUEST_BACKGROUND = 3112;
    public static final int REQUEST_PATTERN = 2712;
    public static final int REQUEST_ICON = 1712;

    public Activity activity;
    public JsonListObj coverJson;
    public int orientation = ApiConstants.ORIENTATION_PORTRAIT;
    public int reEditId;
    public FrameLayout coverView;
    public ImageView backgroundView;
    public ImageView iconView;
    public TextView titleView;
    public LinearLayout rootLayout;
    /** Path or URI of the exported PNG after the last save, and of the design's sample copy. */
    public String savedImagePath;
    public String savedSamplePath;
    /** Row id of the design after the last save. */
    public int savedDesignId;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            coverJson = (JsonListObj) args.getSerializable("json_obj");
            orientation = args.getInt("orientation", ApiConstants.ORIENTATION_PORTRAIT);
            reEditId = args.getInt("re_edit_id", 0);
        }
        if (coverJson == null) {
            coverJson = new JsonListObj();
            coverJson.setWidth(1080);
            coverJson.setHeight(1080);
        }
        if (coverJson.getBackgroundJson() == null) {
            coverJson.setBackgroundJson(new BackgroundJson());
        }
        if (coverJson.getTextJson() == null) {
            coverJson.setTextJson(new ArrayList<>());
        }
        if (coverJson.getTextJson().isEmpty()) {
            coverJson.getTextJson().add(new TextJson());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = new LinearLayout(activity);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        coverView = new FrameLayout(activity);
        int side = Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels) * 3 / 4;
        // The cover keeps the design's aspect: width side, height side * height / width.
        float ratio = coverJson.getWidth() > 0 && coverJson.getHeight() > 0 ? coverJson.getHeight() / coverJson.getWidth() : 1f;
        rootLayout.addView(coverView, new LinearLayout.LayoutParams(side, (int) (side * ratio)));

        backgroundView = new ImageView(activity);
        backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.addView(backgroundView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        coverView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iconView = new ImageView(activity);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.addView(iconView, new LinearLayout.LayoutParams(side / 3, side / 3));
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(22);
        content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.CENTER);
        rootLayout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addButton(buttons, "Background", v -> openBackgroundCatalog());
        addButton(buttons, "Pattern", v -> openPatternCatalog());
        addButton(buttons, "Text", v -> editText());
        addButton(buttons, "Icon", v -> openStickers());
        addButton(buttons, "Save", v -> saveCover());
        return rootLayout;
    }

    private void addButton(LinearLayout bar, String label, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(label);
        button.setOnClickListener(listener);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showCover();
    }

    /** Draws the cover from coverJson: background image over the background colour, text, icon. */
    public void showCover() {
        if (backgroundView == null) {
            return;
        }
        BackgroundJson background = coverJson.getBackgroundJson();
        String color = background.getBackgroundColor();
        coverView.setBackgroundColor(parseColor(color, Color.WHITE));
        String image = background.getBackgroundImage();
        if (!TextUtils.isEmpty(image)) {
            Glide.with(this).load(image).into(backgroundView);
        } else {
            Glide.with(this).clear(backgroundView);
            backgroundView.setImageDrawable(null);
        }
        TextJson text = coverJson.getTextJson().get(0);
        titleView.setText(text.getText() != null ? text.getText() : "");
        titleView.setTextColor(parseColor(text.getColor(), Color.BLACK));
        String icon = iconPath();
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(this).load(icon).into(iconView);
        } else {
            iconView.setImageDrawable(null);
        }
    }

    /** The cover's icon: its first image sticker, else its first sticker. */
    public String iconPath() {
        if (coverJson.getImageStickerJson() != null) {
            for (ImageStickerJson sticker : coverJson.getImageStickerJson()) {
                if (sticker != null && !TextUtils.isEmpty(sticker.getImageStickerImage())) {
                    return sticker.getImageStickerImage();
                }
            }
        }
        if (coverJson.getStickerJson() != null) {
            for (StickerJson sticker : coverJson.getStickerJson()) {
                if (sticker != null && !TextUtils.isEmpty(sticker.getStickerImage())) {
                    return sticker.getStickerImage();
                }
            }
        }
        return null;
    }

    public void setIconPath(String path) {
        if (coverJson.getImageStickerJson() != null) {
            for (ImageStickerJson sticker : coverJson.getImageStickerJson()) {
                if (sticker != null && !TextUtils.isEmpty(sticker.getImageStickerImage())) {
                    sticker.setImageStickerImage(path);
                    return;
                }
            }
        }
        if (coverJson.getStickerJson() == null) {
            coverJson.setStickerJson(new ArrayList<>());
        }
        for (StickerJson sticker : coverJson.getStickerJson()) {
            if (sticker != null && !TextUtils.isEmpty(sticker.getStickerImage())) {
                sticker.setStickerImage(path);
                return;
            }
        }
        StickerJson sticker = new StickerJson();
        sticker.setStickerImage(path);
        coverJson.getStickerJson().add(sticker);
    }

    private static int parseColor(String color, int fallback) {
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    private Bundle catalogArgs() {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putFloat("sample_width", coverJson.getWidth());
        bundle.putFloat("sample_height", coverJson.getHeight());
        return bundle;
    }

    /** The host activity starts the screens, so their results come back through the host. */
    public void openBackgroundCatalog() {
        Intent intent = new Intent(activity, orientation == ApiConstants.ORIENTATION_PORTRAIT ? HighlightBackgroundActivityPortrait.class : HighlightBackgroundActivityLandscape.class);
        intent.putExtra("bundle", catalogArgs());
        activity.startActivityForResult(intent, REQUEST_BACKGROUND);
    }

    public void openPatternCatalog() {
        Intent intent = new Intent(activity, orientation == ApiConstants.ORIENTATION_PORTRAIT ? BackgroundPatternActivityPortrait.class : BackgroundPatternActivityLandscape.class);
        intent.putExtra("bundle", catalogArgs());
        activity.startActivityForResult(intent, REQUEST_PATTERN);
    }

    public void openStickers() {
        Intent intent = new Intent(activity, orientation == ApiConstants.ORIENTATION_PORTRAIT ? StickerActivityPortrait.class : StickerActivityLandscape.class);
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        // Icons come from the graphics stickers (type 1 of the sticker screen).
        bundle.putInt("logo_sticker_type", 1);
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, REQUEST_ICON);
    }

    public void editText() {
        EditText input = new EditText(activity);
        input.setText(titleView.getText());
        new AlertDialog.Builder(activity)
                .setTitle("Text")
                .setView(input)
                .setPositiveButton("Ok", (dialog, which) -> {
                    coverJson.getTextJson().get(0).setText(input.getText().toString());
                    showCover();
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        BackgroundJson background = coverJson.getBackgroundJson();
        switch (requestCode & 0xFFFF) {
            case REQUEST_BACKGROUND: {
                String image = data.getStringExtra("img_path");
                GradientColor gradient = (GradientColor) data.getSerializableExtra("bg_gradient");
                int color = data.getIntExtra("bg_color", -1);
                if (!TextUtils.isEmpty(image)) {
                    background.setBackgroundImage(image);
                } else if (gradient != null && gradient.getColors() != null && gradient.getColors().length > 0) {
                    // The gradient is drawn from its colours; the design keeps its first colour.
                    background.setBackgroundImage("");
                    background.setBackgroundColor(AppUtils.colorToHex(gradient.getColors()[0]));
                    showCover();
                    coverView.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradient.getColors()));
                    return;
                } else {
                    background.setBackgroundImage("");
                    background.setBackgroundColor(AppUtils.colorToHex(color));
                }
                showCover();
                break;
            }
            case REQUEST_PATTERN: {
                String image = data.getStringExtra("pattern_img_path");
                if (!TextUtils.isEmpty(image)) {
                    background.setBackgroundImage(image);
                    showCover();
                }
                break;
            }
            case REQUEST_ICON: {
                String image = data.getStringExtra("img_path");
                if (!TextUtils.isEmpty(image)) {
                    setIconPath(image);
                    showCover();
                }
                break;
            }
            default:
                break;
        }
    }

    /** Below API 29 the gallery copy needs the storage permission; without it nothing is saved. */
    public boolean canWriteGallery() {
        return Build.VERSION.SDK_INT >= 29
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public void saveCover() {
        if (!AppUtils.isContextAlive(activity) || !isAdded()) {
            return;
        }
        if (!canWriteGallery()) {
            Toast.makeText(activity, "Storage permission is needed to save the cover.", Toast.LENGTH_SHORT).show();
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        Bitmap bitmap = renderCover();
        if (bitmap == null) {
            Toast.makeText(activity, "The cover could not be drawn.", Toast.LENGTH_SHORT).show();
            return;
        }
        String fileName = FileUtils.buildTimestampFileName();
        savedImagePath = FileUtils.saveBitmapAsPngToGallery(activity, bitmap, StoryMakerApplication.highlightsFolder, fileName, Bitmap.CompressFormat.PNG, TAG);
        savedSamplePath = FileUtils.saveBitmapAsPng(activity, bitmap, StoryMakerApplication.saveHighlightsFolder, fileName, Bitmap.CompressFormat.PNG);
        if (TextUtils.isEmpty(savedImagePath) || savedSamplePath == null) {
            Toast.makeText(activity, "The cover could not be saved.", Toast.LENGTH_SHORT).show();
            return;
        }
        coverJson.setSampleImg(FileUtils.toFileUriString(savedSamplePath));
        coverJson.setIsHighlightCover(1);
        coverJson.setIsOffline(1);
        BusinessCardRepository repository = new BusinessCardRepository(activity);
        String json = repository.getGson().toJson(coverJson, JsonListObj.class);
        if (reEditId > 0) {
            repository.updateJson(reEditId, json);
            savedDesignId = reEditId;
        } else {
            savedDesignId = Integer.parseInt(repository.insertJson(json));
            if (savedDesignId > 0) {
                // Saving again updates the same design.
                reEditId = savedDesignId;
            }
        }
        Log.i(TAG, "Cover saved: " + savedImagePath + " design " + savedDesignId);
        Toast.makeText(activity, "Saved", Toast.LENGTH_SHORT).show();
    }

    /** The cover drawn at the design's size (its view size when the design has none). */
    public Bitmap renderCover() {
        if (coverView == null || coverView.getWidth() == 0 || coverView.getHeight() == 0) {
            return null;
        }
        int width = coverJson.getWidth() > 0 ? (int) coverJson.getWidth() : coverView.getWidth();
        int height = coverJson.getHeight() > 0 ? (int) coverJson.getHeight() : coverView.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(width / (float) coverView.getWidth(), height / (float) coverView.getHeight());
        coverView.draw(canvas);
        return bitmap;
    }

    /** Back closes the editor; a cover that was not saved is dropped. */
    public void handleBackPressed() {
        if (AppUtils.isContextAlive(activity)) {
            activity.finish();
        }
    }
}
