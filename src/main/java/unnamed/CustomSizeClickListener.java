package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * "Create" of RatioPickerFragment's custom size dialog (mode 0): both sizes must be whole numbers
 * from 1 to 4000. The custom size is a pro feature: without the ad-free purchase the purchase
 * sheet opens instead; with it the dialog closes and a blank design of that size opens.
 */
public final class CustomSizeClickListener implements View.OnClickListener {
    public static final int MAX_SIZE = 4000;
    public final RatioPickerFragment fragment;
    public final EditText heightInput;
    public final EditText widthInput;
    public final Dialog dialog;
    public final int mode;

    public CustomSizeClickListener(RatioPickerFragment fragment, EditText heightInput, EditText widthInput, Dialog dialog, int mode) {
        this.fragment = fragment;
        this.heightInput = heightInput;
        this.widthInput = widthInput;
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        int width = parse(widthInput);
        int height = parse(heightInput);
        if (width < 1 || height < 1 || width > MAX_SIZE || height > MAX_SIZE) {
            Toast.makeText(fragment.baseActivity, "Enter a width and height from 1 to " + MAX_SIZE + ".", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!SessionManager.getInstance().isPurchasedAdFree()) {
            ActionHandler.getInstance().showBottomExportSheet(fragment.baseActivity, RequestQueueHelper.createBundle("come_from", "custom_ratio"), new PremiumCallback(mode));
            return;
        }
        dialog.dismiss();
        fragment.openDefaultSizeEditor(width, height);
    }

    private static int parse(EditText input) {
        try {
            return Integer.parseInt(input.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
