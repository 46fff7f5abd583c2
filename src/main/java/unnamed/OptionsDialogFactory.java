package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.onestory.storymaker.R;

import java.util.List;

/** Dialogs that offer a list of options; the listener gets the index of the option tapped as "which". */
public final class OptionsDialogFactory {

    public static AlertDialogFragment createOptionsDialog(List options, String title) {
        OptionsDialog dialog = new OptionsDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        String[] items = new String[options.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(options.get(i));
        }
        args.putStringArray("items", items);
        dialog.setArguments(args);
        return dialog;
    }

    /** An AlertDialogFragment that shows its "items" argument as a list. */
    public static class OptionsDialog extends AlertDialogFragment {
        @Override
        public Dialog onCreateDialog(Context context) {
            Bundle args = getArguments();
            if (args == null) {
                return null;
            }
            return new MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog)
                    .setTitle(args.getString("title"))
                    .setItems(args.getStringArray("items"), this)
                    .create();
        }
    }
}
