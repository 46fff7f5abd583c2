/*
 * Turns clicks on a panel of text buttons into calls on whichever editor is attached through
 * listener or editorCallback; when both are set, each click reaches both. The three alignment
 * buttons send 1, 2 and 3, and the underline button flips a static flag and applies it. The
 * btnUpperCase, btnLowerCase and btnTitleCase buttons select text styles 1, 2 and 3. On the
 * editorCallback path, the selected sticker in the VideoEditorFragment's textStickerView is
 * changed directly. Outside portrait orientation, a cancel button also closes this panel, and
 * onDestroyView, onDestroy and onDetach drop the view and editor references.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.core.pojo.TextJson;
import com.onestory.storymaker.R;
import com.image.ui.view.sticker.StickerView;

/**
 * A simple {@link BaseFragment2} subclass.
 */
public class TextAlignmentFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Taken from baseActivity in onAttach and cleared in onDestroy and onDetach.
     */
    public Activity activity;
    public ImageView leftButton;
    public ImageView centerButton;
    public ImageView rightButton;
    public ImageView underlineButton;
    public ImageView upperCaseButton;
    public ImageView lowerCaseButton;
    public ImageView titleCaseButton;
    /**
     * Looked up and wired only when the orientation is not portrait, so it stays null in portrait.
     */
    public ImageView cancelButton;
    /**
     * Must be a VideoEditorFragment. onClick casts it, and any other type throws ClassCastException.
     */
    public EditorCallback editorCallback;
    /** The image editor's text editor hands its editor here instead of editorCallback. */
    public BackgroundEditorListener listener;


    public TextAlignmentFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        activity = baseActivity;

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.text_alignment_fragment_video, container, false);

        leftButton = (ImageView) rootView.findViewById(R.id.btnLeftAlignment);
        centerButton = (ImageView) rootView.findViewById(R.id.btnCenterAlignment);
        rightButton = (ImageView) rootView.findViewById(R.id.btnRightAlignment);
        underlineButton = (ImageView) rootView.findViewById(R.id.btnUnderline);
        upperCaseButton = (ImageView) rootView.findViewById(R.id.btnUpperCase);
        lowerCaseButton = (ImageView) rootView.findViewById(R.id.btnLowerCase);
        titleCaseButton = (ImageView) rootView.findViewById(R.id.btnTitleCase);

        // onViewCreated uses the same orientation check, so the null cancelButton is not
        // dereferenced in portrait.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            cancelButton = (ImageView) rootView.findViewById(R.id.btnCancel);
        }

        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every button shares this fragment as its listener, and onClick dispatches by view id.
        leftButton.setOnClickListener(this);
        centerButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        underlineButton.setOnClickListener(this);
        upperCaseButton.setOnClickListener(this);
        lowerCaseButton.setOnClickListener(this);
        titleCaseButton.setOnClickListener(this);

        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            cancelButton.setOnClickListener(this);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // AppSettings.underline is static and shared. A present bundle sets it, to false when the
        // key is missing, while a null bundle leaves the old value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            AppSettings.underline = arguments.getBoolean("underline");
        }
    }

    @Override
    public final void onClick(View view) {

        // Each case calls listener first, then editorCallback; a null one is skipped.
        switch (view.getId()) {
            case R.id.btnLeftAlignment:
                // 1 for left, 2 for center and 3 for right, the same codes on both paths.
                if (listener != null) {
                    listener.onTextAlignChanged(1);
                }
                if (editorCallback != null) {
                    ((VideoEditorFragment) editorCallback).applyTextAlignment(1);
                }
                break;
            case R.id.btnCenterAlignment:
                if (listener != null) {
                    listener.onTextAlignChanged(2);
                }
                if (editorCallback != null) {
                    ((VideoEditorFragment) editorCallback).applyTextAlignment(2);
                }
                break;
            case R.id.btnRightAlignment:
                if (listener != null) {
                    listener.onTextAlignChanged(3);
                }
                if (editorCallback != null) {
                    ((VideoEditorFragment) editorCallback).applyTextAlignment(3);
                }
                break;
            case R.id.btnUnderline:
                if (listener != null) {
                    // The listener path flips AppSettings.underline and passes the new value; for
                    // example, false becomes true and true is sent.
                    AppSettings.underline = !AppSettings.underline;
                    listener.setUnderlineEnabled(AppSettings.underline);
                }
                if (editorCallback != null) {
                    // The editor path flips a separate static, ErrorReporter.underlineEnabled, so
                    // the two flags can disagree when only one path is set. hasTextChanges is set
                    // even if no text sticker is selected.
                    boolean isUnderline = !ErrorReporter.underlineEnabled;
                    VideoEditorFragment editor = (VideoEditorFragment) editorCallback;
                    editor.hasTextChanges = true;
                    ErrorReporter.underlineEnabled = isUnderline;
                    StickerView stickerView = editor.textStickerView;
                    if (stickerView != null) {
                        StickerItem2 currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) currentSticker;
                            // The paint, the sticker's own flag and its measured text are updated
                            // together; then the view redraws and the editor is told of the edit
                            // with code 11.
                            textSticker.textPaint.setUnderlineText(isUnderline);
                            textSticker.underline = isUnderline;
                            textSticker.resizeText();
                            editor.textStickerView.postInvalidate();
                            editor.onStickerEdited(11, currentSticker);
                        }
                    }
                }
                break;
            case R.id.btnUpperCase:
                if (listener != null) {
                    // For this button, the listener path calls applyBoldStyle.
                    listener.applyBoldStyle();
                }
                if (editorCallback != null) {
                    VideoEditorFragment editor = (VideoEditorFragment) editorCallback;
                    editor.hasTextChanges = true;
                    StickerView stickerView = editor.textStickerView;
                    if (stickerView != null) {
                        StickerItem2 currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker instanceof TextSticker) {
                            // The style is applied by building a new sticker from the current
                            // one's TextJson with style 1 and swapping it in with replaceSticker.
                            // A missing or non-text sticker leaves only hasTextChanges set.
                            TextJson json = ((TextSticker) currentSticker).toTextJson();
                            json.setTextStyle(1);
                            TextSticker textSticker = editor.createTextSticker(json);
                            editor.textStickerView.replaceSticker(textSticker);
                        }
                    }
                }
                break;
            case R.id.btnLowerCase:
                if (listener != null) {
                    listener.onTextStyle2Selected();
                }
                if (editorCallback != null) {
                    VideoEditorFragment editor = (VideoEditorFragment) editorCallback;
                    editor.hasTextChanges = true;
                    StickerView stickerView = editor.textStickerView;
                    if (stickerView != null) {
                        StickerItem2 currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker instanceof TextSticker) {
                            // Same rebuild, with style 2.
                            TextJson json = ((TextSticker) currentSticker).toTextJson();
                            json.setTextStyle(2);
                            TextSticker textSticker = editor.createTextSticker(json);
                            editor.textStickerView.replaceSticker(textSticker);
                        }
                    }
                }
                break;
            case R.id.btnTitleCase:
                if (listener != null) {
                    listener.onTextStyle3Selected();
                }
                if (editorCallback != null) {
                    VideoEditorFragment editor = (VideoEditorFragment) editorCallback;
                    editor.hasTextChanges = true;
                    StickerView stickerView = editor.textStickerView;
                    if (stickerView != null) {
                        StickerItem2 currentSticker = stickerView.getCurrentSticker();
                        if (currentSticker instanceof TextSticker) {
                            // Same rebuild, with style 3.
                            TextJson json = ((TextSticker) currentSticker).toTextJson();
                            json.setTextStyle(3);
                            TextSticker textSticker = editor.createTextSticker(json);
                            editor.textStickerView.replaceSticker(textSticker);
                        }
                    }
                }
                break;
            case R.id.btnCancel:
                try {
                    // Pops the back stack when it has entries, otherwise removes this fragment in
                    // a new transaction. Any throwable, such as a commit refused after state was
                    // saved, is caught and printed.
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    } else {
                        getChildFragmentManager().getBackStackEntryCount();
                        if (fragmentManager != null) {
                            fragmentManager.beginTransaction().remove(this).commit();
                        }
                    }
                } catch (Throwable ignore) {
                    ignore.printStackTrace();
                }
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // onDestroy and onDetach clear the same references; whichever runs second finds them
        // already null.
        if (activity != null) {
            activity = null;
        }
        if (listener != null) {
            listener = null;
        }
        editorCallback = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        if (activity != null) {
            activity = null;
        }
        if (listener != null) {
            listener = null;
        }
        editorCallback = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Each button's click listener is removed before its reference is dropped, so the old
        // views no longer point back at this fragment.
        if (leftButton != null) {
            leftButton.setOnClickListener(null);
            leftButton = null;
        }
        if (centerButton != null) {
            centerButton.setOnClickListener(null);
            centerButton = null;
        }
        if (rightButton != null) {
            rightButton.setOnClickListener(null);
            rightButton = null;
        }
        if (underlineButton != null) {
            underlineButton.setOnClickListener(null);
            underlineButton = null;
        }
        if (upperCaseButton != null) {
            upperCaseButton.setOnClickListener(null);
            upperCaseButton = null;
        }
        if (lowerCaseButton != null) {
            lowerCaseButton.setOnClickListener(null);
            lowerCaseButton = null;
        }
        if (titleCaseButton != null) {
            titleCaseButton.setOnClickListener(null);
            titleCaseButton = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
    }

}
