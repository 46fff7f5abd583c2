package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.onestory.storymaker.R;

/**
 * Sliders under the eraser toolbar for the tool picked there. mode is the tool: 0 zoom (no
 * slider), 1 eraser and 2 restore (brush size and offset), 4 magic wand (colour threshold and
 * offset), 7 lasso (offset). Values go to toolState; the last value of a drag is saved.
 */
public class EraserSubMenuFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    public static int mode;
    public HistoryListener toolState;
    public SeekBar sizeBar;
    public SeekBar offsetBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.eraser_sub_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sizeBar = view.findViewById(R.id.sbSize);
        offsetBar = view.findViewById(R.id.sbOffset);
        TextView sizeLabel = view.findViewById(R.id.txtSizeLabel);
        SessionManager prefs = SessionManager.getInstance();
        boolean showSize = mode == 1 || mode == 2 || mode == 4;
        view.findViewById(R.id.laySize).setVisibility(showSize ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.layOffset).setVisibility(mode == 0 ? View.GONE : View.VISIBLE);
        if (prefs.preferences != null) {
            if (mode == 4) {
                sizeLabel.setText(R.string.eraser_threshold);
                sizeBar.setProgress(prefs.getEraserAutoLastThreshold());
            } else {
                sizeBar.setProgress((int) prefs.getEraserLastSize());
            }
            offsetBar.setProgress(prefs.getEraserLastOffset());
        }
        sizeBar.setOnSeekBarChangeListener(this);
        offsetBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The magic wand reruns its fill for every threshold, so it waits for the end of the drag.
        if (!fromUser || toolState == null || (seekBar == sizeBar && mode == 4)) {
            return;
        }
        if (seekBar == sizeBar) {
            toolState.setBrushSize(progress, false);
        } else {
            toolState.setOffset(progress, false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (toolState == null) {
            return;
        }
        if (seekBar == sizeBar) {
            toolState.setBrushSize(seekBar.getProgress(), true);
        } else {
            toolState.setOffset(seekBar.getProgress(), true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        sizeBar = null;
        offsetBar = null;
    }
}
