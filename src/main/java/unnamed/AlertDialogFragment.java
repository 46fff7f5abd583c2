/*
 * Builds a Material alert dialog from fragment arguments and routes each button tap to a listener
 * the caller sets, while show() attaches the dialog to a FragmentActivity's support fragment
 * manager. Subclasses can override the Context overload of onCreateDialog, and a null from it
 * falls back to DialogFragment's plain dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.onestory.storymaker.R;

/**
 * Dialog with a title, a message and up to three buttons; a tapped button goes to dialogListener.
 * Subclasses build another dialog in onCreateDialog(Context).
 */
public class AlertDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public AdListener2 dialogListener;
    public final int kind;

    /**
     * The system re-creates fragments through this constructor, so a restored dialog has kind 1
     * whatever it was built with.
     */
    public AlertDialogFragment() {
        this(1);
    }

    public AlertDialogFragment(int kind) {
        this.kind = kind;
    }

    /**
     * Shows the dialog on the activity's fragment manager.
     */
    public static void show(AlertDialogFragment dialog, Activity activity) {
        // Any other activity gets no dialog and no error.
        if (activity instanceof FragmentActivity) {
            // The class name is the fragment tag, so FragmentManager.findFragmentByTag can locate
            // a shown dialog of a given class.
            dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), dialog.getClass().getName());
        }
    }

    public static void showDialog(AlertDialogFragment dialog, Activity activity) {
        show(dialog, activity);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When arguments are missing the Context overload returns null, and DialogFragment
        // supplies an empty dialog instead.
        Dialog dialog = onCreateDialog(requireContext());
        return dialog != null ? dialog : super.onCreateDialog(savedInstanceState);
    }

    /**
     * Builds the dialog from the arguments that DialogFactory set; empty button texts give no
     * button.
     */
    public Dialog onCreateDialog(Context context) {
        Bundle args = getArguments();
        if (args == null) {
            return null;
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context, R.style.ThemeOverlay_App_MaterialAlertDialog);
        builder.setTitle(args.getString("title"));
        builder.setMessage(args.getString("message"));
        String positive = args.getString("positive");
        String negative = args.getString("negative");
        String neutral = args.getString("neutral");
        // A null text and an empty text both leave the button out.
        if (positive != null && !positive.isEmpty()) {
            builder.setPositiveButton(positive, this);
        }
        if (negative != null && !negative.isEmpty()) {
            builder.setNegativeButton(negative, this);
        }
        if (neutral != null && !neutral.isEmpty()) {
            builder.setNeutralButton(neutral, this);
        }
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which arrives as DialogInterface.BUTTON_POSITIVE (-1), BUTTON_NEGATIVE (-2) or
        // BUTTON_NEUTRAL (-3); with no listener the tap only dismisses the dialog.
        if (this.dialogListener != null) {
            this.dialogListener.onClick(dialog, which);
        }
    }
}
