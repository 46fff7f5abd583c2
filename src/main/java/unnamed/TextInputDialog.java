/*
 * Edits one text in a dialog. onCreateView fills the field from the arguments and puts the cursor
 * at the end. onStart asks for the soft keyboard and focuses the field. A tap on Done with blank
 * text shows an error and leaves the dialog open; every other tap hides the keyboard and dismisses
 * it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.onestory.storymaker.R;

/**
 * Full-screen text entry of the editor. "ip_text" is the text to start from and "is_update" tells
 * whether it edits the selected text; Done hands a non-blank text to listener.addText, cancel
 * closes without a change.
 */
public class TextInputDialog extends DialogFragment implements View.OnClickListener {
    public BackgroundEditorListener listener;
    public EditText editText;
    /**
     * Stays false when no arguments were given.
     */
    public boolean isUpdate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_text_input, container, false);
        editText = view.findViewById(R.id.edtTextInput);
        Bundle args = getArguments();
        if (args != null) {
            String text = args.getString("ip_text", "");
            isUpdate = args.getBoolean("is_update", false);
            editText.setText(text);
            editText.setSelection(editText.getText().length());
        }
        view.findViewById(R.id.btnTextDone).setOnClickListener(this);
        view.findViewById(R.id.btnCancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Set in onStart because the dialog's window exists by then.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        if (editText != null) {
            editText.requestFocus();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnTextDone) {
            String text = editText.getText().toString();
            // "   " is refused, but " hi " is passed on untrimmed.
            if (text.trim().isEmpty()) {
                editText.setError(getString(R.string.text_input_hint));
                return;
            }
            if (listener != null) {
                listener.addText(text, isUpdate);
            }
        }
        hideKeyboard();
        // Dismissing with state loss allowed still works after the host has saved its state.
        dismissAllowingStateLoss();
    }

    public void hideKeyboard() {
        if (editText != null && getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach, so a dialog kept across a host change calls nobody until a new
        // listener is set.
        listener = null;
    }
}
