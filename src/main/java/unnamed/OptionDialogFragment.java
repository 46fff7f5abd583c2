/*
 * Shows a Material list dialog of string options with a Cancel button, built from the arguments
 * that newInstance stores. Item taps and Cancel are passed to dialogListener as an AdListener2;
 * any other button code is dropped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.onestory.storymaker.R;

import java.util.ArrayList;

public class OptionDialogFragment extends AlertDialogFragment {

    /**
     * Each element is cast to CharSequence when the dialog is built, so a non-CharSequence entry
     * throws ClassCastException.
     */
    public ArrayList options;
    public String title;
    /**
     * Defaults to true, but onCreateDialog overwrites it from the arguments, and newInstance
     * always stores false.
     */
    public boolean cancelable = true;

    public OptionDialogFragment() {
        super(0);
    }

    public static OptionDialogFragment newInstance(ArrayList arrayList, String str) {
        OptionDialogFragment optionDialogFragment = new OptionDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("stockOptions", arrayList);
        bundle.putSerializable("title", str);
        // Always false, so a dialog built this way cannot be dismissed by back press or an outside
        // tap. Only an item or Cancel closes it.
        bundle.putSerializable("cancelable", false);
        optionDialogFragment.setArguments(bundle);
        return optionDialogFragment;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
    }

    @Override
    public final Dialog onCreateDialog(Context context) {
        MaterialAlertDialogBuilder materialAlertDialogBuilder;
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.options = (ArrayList) bundle.getSerializable("stockOptions");
            this.title = bundle.getString("title");
            this.cancelable = getArguments().getBoolean("cancelable");
            ArrayList arrayList = this.options;
            if (arrayList != null && arrayList.size() > 0) {
                MaterialAlertDialogBuilder materialAlertDialogBuilder2 = new MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog);
                materialAlertDialogBuilder2.setTitle(this.title);
                CharSequence[] charSequenceArr = new CharSequence[this.options.size()];
                for (int i = 0; i < this.options.size(); i++) {
                    charSequenceArr[i] = (CharSequence) this.options.get(i);
                }
                materialAlertDialogBuilder2.setItems(charSequenceArr, this);
                materialAlertDialogBuilder2.setNegativeButton("Cancel", this);
                materialAlertDialogBuilder2.setCancelable(this.cancelable);
                // The result of create() is discarded; the dialog returned by show() is the one
                // the fragment receives.
                materialAlertDialogBuilder2.create();
                materialAlertDialogBuilder = materialAlertDialogBuilder2;
                return materialAlertDialogBuilder.show();
            }
        }
        // Reached when there are no arguments or the option list is null or empty.
        return null;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Valid item indexes run from 0 to size minus 1. For example, with three options, 0 to 2
        // are forwarded and 3 falls through to the button check.
        if (i > -1 && i < this.options.size()) {
            this.options.get(i);
            AdListener2 listener = (AdListener2) this.dialogListener;
            if (listener != null) {
                listener.onClick(dialogInterface, i);
                return;
            }
            return;
        }
        // Of the button codes, only -2 (BUTTON_NEGATIVE, the Cancel button) is forwarded.
        if (i != -2) {
            return;
        }
        AdListener2 listener = (AdListener2) this.dialogListener;
        if (listener != null) {
            listener.onClick(dialogInterface, i);
        }
    }

}
