/*
 * Shows and edits the text line spacing kept in the static AppSettings.lineSpacing, which onCreate
 * seeds from the "line_spacing" argument. onCreateView picks the portrait or landscape seek bar by
 * orientation, onViewCreated wires it to this fragment, and refreshPanel re-reads the shared value
 * whenever the page becomes visible. Each progress change goes to the BackgroundEditorListener
 * when one is set, else straight to the selected TextSticker of the video editor's text layer, and
 * releasing the bar tells the listener the action finished. onDestroyView drops the views and
 * detaches their listeners.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.FragmentManager;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.onestory.storymaker.R;

/**
 * Edits the shared AppSettings.lineSpacing. Portrait uses an AppCompatSeekBar and landscape a
 * VerticalSeekBar, both with the id sbControl.
 */
public class TextLineSpacingFragment extends BaseFragment2 implements SeekBar.OnSeekBarChangeListener, View.OnClickListener
{
    /**
     * Looked up only in landscape, so it stays null in portrait; onViewCreated and onDestroyView
     * follow the same orientation split.
     */
    public ImageView cancelButton;
    /**
     * Receives live spacing values and the end of each drag; cleared in both onDetach and
     * onDestroy.
     */
    public BackgroundEditorListener listener;

    /** Set instead of listener when the video editor's text panel (TextEditorFragment2) hosts this page. */
    public EditorCallback editorCallback;

    /** The video editor's text layer, when this page serves VideoEditorFragment. */
    private com.image.ui.view.sticker.StickerView videoTextView() {
        return editorCallback instanceof VideoEditorFragment ? ((VideoEditorFragment) editorCallback).textStickerView : null;
    }
    /**
     * Only one of the two bars is set, chosen by orientation in onCreateView; the other stays
     * null.
     */
    public AppCompatSeekBar portraitSeekBar;
    public VerticalSeekBar landscapeSeekBar;
    public TextView valueText;

    /**
     * Brings the visible bar and label in line with AppSettings.lineSpacing, truncating the float,
     * so 12.7 shows as 12. Any failure, such as a null label before the view exists, is caught and
     * printed.
     */
    public final void refreshPanel() {
        try {
            // Configuration.ORIENTATION_PORTRAIT is 1; any other orientation takes the landscape
            // bar.
            if (this.getResources().getConfiguration().orientation == 1) {
                if (this.portraitSeekBar != null) {
                    this.portraitSeekBar.setProgress((int)AppSettings.lineSpacing);
                }
            }
            else if (this.landscapeSeekBar != null) {
                this.landscapeSeekBar.setProgress((int)AppSettings.lineSpacing);
            }
            final TextView valueText = this.valueText;
            final float lineSpacing = AppSettings.lineSpacing;
            valueText.setText(String.valueOf((int)lineSpacing));
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public final void onClick(final View view) {
        // Cancel pops this page off the fragment back stack when that stack holds an entry.
        if (view.getId() == R.id.btnCancel) {
            try {
                final FragmentManager fragmentManager = this.getFragmentManager();
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                }
                else {
                    this.getChildFragmentManager().getBackStackEntryCount();
                }
            }
            catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            // Bundle.getFloat gives 0 for a missing key, so arguments without "line_spacing" reset
            // the shared spacing to 0; with no arguments at all the shared value is kept.
            AppSettings.lineSpacing = arguments.getFloat("line_spacing");
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.text_control_fragment, viewGroup, false);
        try {
            this.valueText = (TextView)inflate.findViewById(R.id.txtValue);
            // Both layouts use the sbControl id, so the cast fixes which bar class the layout for
            // each orientation must hold.
            if (this.getResources().getConfiguration().orientation == 1) {
                (this.portraitSeekBar = (AppCompatSeekBar)inflate.findViewById(R.id.sbControl)).setProgress((int)AppSettings.lineSpacing);
            }
            else {
                this.cancelButton = (ImageView)inflate.findViewById(R.id.btnCancel);
                (this.landscapeSeekBar = (VerticalSeekBar)inflate.findViewById(R.id.sbControl)).setProgress((int)AppSettings.lineSpacing);
            }
            final TextView valueText = this.valueText;
            final float lineSpacing = AppSettings.lineSpacing;
            valueText.setText(String.valueOf((int)lineSpacing));
        }
        catch (Throwable t) {
            t.printStackTrace();
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.listener != null) {
            this.listener = null;
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.portraitSeekBar != null) {
            this.portraitSeekBar.setOnSeekBarChangeListener(null);
            this.portraitSeekBar = null;
        }
        if (this.landscapeSeekBar != null) {
            this.landscapeSeekBar.setOnSeekBarChangeListener(null);
            this.landscapeSeekBar = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
        if (this.valueText != null) {
            this.valueText = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.listener != null) {
            this.listener = null;
        }
    }

    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        // While the page is not the visible one, the bar is forced back to the stored spacing
        // first, so when seekBar is that same bar the reads below see the stored value rather than
        // the new position.
        if (!this.getUserVisibleHint()) {
            if (this.getResources().getConfiguration().orientation == 1) {
                this.portraitSeekBar.setProgress((int)AppSettings.lineSpacing);
            }
            else {
                this.landscapeSeekBar.setProgress((int)AppSettings.lineSpacing);
            }
        }
        seekBar.getProgress();
        this.valueText.setText(String.valueOf(seekBar.getProgress()));
        if (this.listener != null) {
            // Every progress step is forwarded live. onActionFinished follows once touch tracking stops.
            this.listener.onSpacingChanged(seekBar.getProgress());
        } else if (videoTextView() != null && videoTextView().getCurrentSticker() instanceof TextSticker) {
            // Without a listener the value is stored in AppSettings here and applied to the
            // selected TextSticker directly, then invalidate redraws the layer; a selection that
            // is not a TextSticker is left alone.
            AppSettings.lineSpacing = seekBar.getProgress();
            ((TextSticker) videoTextView().getCurrentSticker()).setLineSpacing(seekBar.getProgress());
            videoTextView().invalidate();
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        // Marks the end of a drag, after the live onSpacingChanged calls made during it.
        if (this.listener != null) {
            this.listener.onActionFinished();
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Relies on onCreateView having set the bar, and in landscape the cancel button, for the
        // current orientation.
        if (this.getResources().getConfiguration().orientation == 1) {
            this.portraitSeekBar.setOnSeekBarChangeListener(this);
        }
        else {
            this.cancelButton.setOnClickListener(this);
            this.landscapeSeekBar.setOnSeekBarChangeListener(this);
        }
    }

    @Override
    public final void setUserVisibleHint(final boolean b) {
        super.setUserVisibleHint(b);
        // Becoming visible re-reads the static spacing, which other code writing
        // AppSettings.lineSpacing can change while this page is hidden.
        if (b) {
            this.refreshPanel();
        }
    }
}
