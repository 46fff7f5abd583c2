/*
 * Moves the selected text from four arrow buttons, by a single press or by holding one down. A
 * press stores the button id in heldButton, moves once at once and schedules repeatMove, which
 * moves again and reposts itself for as long as heldButton is nonzero. Release or cancel goes
 * through refreshPanel, which clears heldButton and removes the pending post, so the chain stops.
 * move sends each step to the listener when one is set, and otherwise to the video editor's text
 * layer. onDestroyView also stops any repeat, so no step runs after the views are gone.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.onestory.storymaker.R;

/**
 * "Edit" page of the text editor: four arrows that move the selected item one pixel per step.
 * Holding an arrow keeps moving it; letting go ends the edit. The cancel button (landscape) closes
 * the page.
 */
public class TextEditFragment extends BaseFragment2 implements View.OnTouchListener, View.OnClickListener {
    /**
     * Milliseconds between repeated steps. The first repeat waits eight times this (400 ms), so a
     * quick tap gives a single move.
     */
    public static final long REPEAT_DELAY = 50L;
    public BackgroundEditorListener listener;

    /** Set instead of listener when the video editor's text panel (TextEditorFragment2) hosts this page. */
    public EditorCallback editorCallback;

    /** The video editor's text layer, when this page serves VideoEditorFragment. */
    private com.image.ui.view.sticker.StickerView videoTextView() {
        return editorCallback instanceof VideoEditorFragment ? ((VideoEditorFragment) editorCallback).textStickerView : null;
    }
    public View upButton;
    public View downButton;
    public View leftButton;
    public View rightButton;
    public View cancelButton;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Id of the arrow being held, or 0 when none is held.
     */
    public int heldButton;

    public final Runnable repeatMove = new Runnable() {
        @Override
        public void run() {
            // A post that is already queued still checks this, so clearing heldButton is enough to
            // end the chain.
            if (heldButton != 0) {
                move(heldButton);
                handler.postDelayed(this, REPEAT_DELAY);
            }
        }
    };

    /**
     * The listener wins when set. Without a listener, the video text layer is used if present;
     * otherwise nothing moves. Ids other than the four arrows do nothing.
     */
    public final void move(int id) {
        if (listener == null) {
            com.image.ui.view.sticker.StickerView view = videoTextView();
            if (view != null) {
                if (id == R.id.btnArrowUp) {
                    view.moveUp();
                } else if (id == R.id.btnArrowDown) {
                    view.moveDown();
                } else if (id == R.id.btnArrowLeft) {
                    view.moveLeft();
                } else if (id == R.id.btnArrowRight) {
                    view.nudgeCurrentSticker();
                }
            }
            // Returning here keeps the video path from reaching the listener calls below while
            // listener is null.
            return;
        }
        if (id == R.id.btnArrowUp) {
            listener.onMoveUp();
        } else if (id == R.id.btnArrowDown) {
            listener.onMoveDown();
        } else if (id == R.id.btnArrowLeft) {
            listener.onNudgeLeft();
        } else if (id == R.id.btnArrowRight) {
            listener.nudgeSelected();
        }
    }

    /** Stops a move that is still repeating, as when another text gets selected. */
    public final void refreshPanel() {
        heldButton = 0;
        handler.removeCallbacks(repeatMove);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.text_arrow_control_fragment, container, false);
        upButton = view.findViewById(R.id.btnArrowUp);
        downButton = view.findViewById(R.id.btnArrowDown);
        leftButton = view.findViewById(R.id.btnArrowLeft);
        rightButton = view.findViewById(R.id.btnArrowRight);
        cancelButton = view.findViewById(R.id.btnCancel);
        // INVISIBLE keeps the button's space in the layout, so the arrows stay where they are.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            cancelButton.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        upButton.setOnTouchListener(this);
        downButton.setOnTouchListener(this);
        leftButton.setOnTouchListener(this);
        rightButton.setOnTouchListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Holding for one second gives the first move plus repeats at 400, 450 … 1000 ms,
                // about 14 moves in all.
                heldButton = v.getId();
                move(heldButton);
                handler.postDelayed(repeatMove, REPEAT_DELAY * 8);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                refreshPanel();
                // Only the listener path is told that the gesture ended.
                if (listener != null) {
                    listener.onActionFinished();
                }
                break;
            default:
                break;
        }
        // Consuming ACTION_DOWN is what lets this view receive the later UP or CANCEL of the same
        // gesture.
        return true;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                fragmentManager.popBackStack();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A repeat still pending would otherwise keep moving the text after the view is destroyed.
        refreshPanel();
        upButton = downButton = leftButton = rightButton = cancelButton = null;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Only listener is cleared here; editorCallback keeps its value.
        listener = null;
    }
}
