/*
 * Shows a blend-colour picker for a background editor and, in landscape, an opacity panel beside
 * it. Colours are read from the colors.json asset into a list whose index 0 is a null "no colour"
 * entry. That list is bound to a RecyclerView, and the entry matching AppLogger.selectedColor is
 * highlighted and scrolled into view. The opacity seek bar, its two step buttons and both cancel
 * buttons are only looked up and wired in landscape. Those controls report colour, opacity and
 * AppLogger.blendEnabled to the BackgroundEditorListener. The selected colour, opacity and blend
 * flag live in AppLogger's static fields, so values set there are picked up on the next refresh.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.onestory.storymaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BackgroundBlendFragment extends BaseFragment2 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener
{
    /**
     * Built by loadColors and cleared in onDestroyView, so it is null before the view exists and
     * after it is destroyed; selectCurrentColor checks for that.
     */
    public HolderRef colorAdapter;
    public RecyclerView colorRecycler;
    /**
     * Raw list holding a null at index 0 and parsed colour ints after it. The adapter is given
     * this same instance, so changes made in selectCurrentColor show up after
     * notifyDataSetChanged.
     */
    public final ArrayList colors;
    /**
     * Checked for null before every call made from this class; loadColors also hands it to the
     * adapter.
     */
    public BackgroundEditorListener callback;
    /**
     * Colour reported with every opacity change, and as the fallback in the cancel report when no
     * colour is selected.
     */
    public int color;
    /**
     * This view and the ones below, except tintColorLayout, are looked up only in landscape
     * (orientation 2) and stay null in portrait.
     */
    public ImageView cancelButton;
    public ImageView cancelLandButton;
    public LinearLayout opacityLayout;
    public LinearLayout tintColorLayout;
    public VerticalSeekBar intensitySeekBar;
    public TextView valueText;
    public ImageView intensityLeftButton;
    public ImageView intensityRightButton;
    
    public BackgroundBlendFragment() {
        this.colorAdapter = null;
        this.colors = new ArrayList();
    }

    /**
     * Searches the list linearly for the int parsed from AppLogger.selectedColor. For example,
     * "#FF0000" parses to 0xFFFF0000; if that sits at index 12, the adapter selects it and the
     * list scrolls to 12. A null selectedColor changes nothing. An unparsable one makes
     * Color.parseColor throw IllegalArgumentException.
     */
    public final void selectCurrentColor() {
        if (this.colors != null && AppLogger.selectedColor != null && !AppLogger.selectedColor.isEmpty()) {
            if (this.colorAdapter != null && this.colorRecycler != null) {
                int i = 0;
                while (i < this.colors.size()) {
                    // The null entry at index 0 is skipped by the null check, so it never matches
                    // a colour.
                    if (this.colors.get(i) != null && Color.parseColor(AppLogger.selectedColor) == (int)this.colors.get(i)) {
                        this.colorAdapter.setSelectedColor(Color.parseColor(AppLogger.selectedColor));
                        this.colorRecycler.scrollToPosition(i);
                        this.colorAdapter.notifyDataSetChanged();
                        break;
                    }
                    else {
                        ++i;
                    }
                }
                // A color missing from the list is inserted right after the empty entry.
                if (i >= this.colors.size() && this.colors.size() > 257) {
                    this.colors.remove(1);
                    this.colors.add(1, Color.parseColor(AppLogger.selectedColor));
                    this.colorAdapter.setSelectedColor(Color.parseColor(AppLogger.selectedColor));
                    this.colorRecycler.scrollToPosition(1);
                    this.colorAdapter.notifyDataSetChanged();
                }
                else if (i >= this.colors.size() && this.colors.size() == 257) {
                    this.colors.add(1, Color.parseColor(AppLogger.selectedColor));
                    this.colorAdapter.setSelectedColor(Color.parseColor(AppLogger.selectedColor));
                    this.colorRecycler.scrollToPosition(1);
                    this.colorAdapter.notifyDataSetChanged();
                }
            }
        }
        else if (AppLogger.selectedColor != null && AppLogger.selectedColor.isEmpty() && this.colorAdapter != null) {
            this.colorAdapter.setSelectedColor(-1);
            this.colorRecycler.scrollToPosition(0);
            this.colorAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Rebuilds the colour list and a fresh adapter, picks the layout direction and restores the
     * selection. It needs colorRecycler from onCreateView, and does nothing when
     * AppUtils.isActivityAlive reports the host activity is not alive.
     */
    public final void loadColors() {
        final ArrayList<Object> colors = this.colors;
        if (AppUtils.isActivityAlive(this.hostActivity)) {
            try {
                final JSONArray jsonArray = new JSONObject(AppLogger.readAsset(this.hostActivity, "colors.json")).getJSONArray("colors");
                // A failure before this point keeps the previous list. A failure inside the loop
                // below leaves the null entry plus the colours parsed so far.
                colors.clear();
                colors.add(null);
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        // Each "rgb" string goes through Color.parseColor, so "#FF8800" becomes
                        // 0xFFFF8800.
                        colors.add(Color.parseColor(jsonArray.getJSONObject(i).getString("rgb")));
                    }
                }
            }
            catch (final Throwable t) {
                t.printStackTrace();
            }
            final Activity activity = this.hostActivity;
            final IndexedCallback colorClickCallback = new IndexedCallback(this, 5);
            ColorCompat.getColor(activity, android.R.color.transparent);
            ColorCompat.getColor(this.hostActivity, R.color.color_dark);
            final HolderRef adapter = new HolderRef();
            new ArrayList<>();
            // The new adapter shares the colors list and starts with no selection (-1) until
            // selectCurrentColor runs below.
            adapter.selectedColor = -1;
            adapter.clickListener = colorClickCallback;
            adapter.colors = colors;
            this.colorAdapter = adapter;
            adapter.editorListener = this.callback;
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this.hostActivity);
            // Orientation 1 is portrait, which gets a horizontal strip. Landscape, or a fragment
            // that is not added, gets a vertical list.
            if (this.isAdded() && this.getResources().getConfiguration().orientation == 1) {
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            }
            else {
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            }
            this.colorRecycler.setLayoutManager(layoutManager);
            this.colorRecycler.setAdapter(this.colorAdapter);
            // Runs after the adapter is attached, because selecting needs both colorAdapter and
            // colorRecycler.
            this.selectCurrentColor();
        }
    }
    
    /**
     * May run from setUserVisibleHint before the views exist, hence the null checks. In portrait
     * valueText and the seek bar are null, so only selectCurrentColor takes effect. Any exception,
     * including a bad colour string, is logged here.
     */
    public final void refreshOpacityPanel() {
        try {
            if (this.opacityLayout != null && this.colorRecycler != null && this.valueText != null && this.intensitySeekBar != null) {
                // 0 is View.VISIBLE: an open opacity panel is resynced to AppLogger.blendOpacity,
                // and a hidden one leaves the tint list showing.
                if (this.opacityLayout.getVisibility() == 0) {
                    this.opacityLayout.setVisibility(View.VISIBLE);
                    this.tintColorLayout.setVisibility(View.GONE);
                    this.valueText.setText(String.valueOf(AppLogger.blendOpacity));
                    this.intensitySeekBar.setProgress(AppLogger.blendOpacity);
                }
                else {
                    this.opacityLayout.setVisibility(View.GONE);
                    this.tintColorLayout.setVisibility(View.VISIBLE);
                }
            }
            this.selectCurrentColor();
        }
        catch (final Throwable t) {
            t.printStackTrace();
        }
    }
    
    @Override
    public final void onClick(final View view) {
        final int id = view.getId();
        if (id != R.id.btnCancel) {
            if (id != R.id.btnCancelLand) {
                if (id != R.id.btnIntensityControlLeft) {
                    if (id != R.id.btnIntensityControlRight) {
                        return;
                    }
                    // SeekBar.setProgress clamps to 0..max, so at either end the value stays put
                    // but is still reported. onStopTrackingTouch is called by hand because
                    // programmatic changes do not fire the tracking callbacks.
                    if (this.intensitySeekBar != null) {
                        this.intensitySeekBar.setProgress(this.intensitySeekBar.getProgress() + 1);
                        this.onStopTrackingTouch(this.intensitySeekBar);
                    }
                }
                else {
                    if (this.intensitySeekBar != null) {
                        this.intensitySeekBar.setProgress(this.intensitySeekBar.getProgress() - 1);
                        this.onStopTrackingTouch(this.intensitySeekBar);
                    }
                    return;
                }
            }
            else {
                // The landscape cancel turns blending off, rebuilds the colour list and adapter,
                // and switches back to the tint panel.
                AppLogger.blendEnabled = false;
                this.loadColors();
                this.opacityLayout.setVisibility(View.GONE);
                this.tintColorLayout.setVisibility(View.VISIBLE);
            }
        }
        else {
            try {
                final FragmentManager fragmentManager = this.getFragmentManager();
                // Only pops when this manager has back-stack entries. popBackStack is
                // asynchronous, so the listener below is notified before the pop runs.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                    AppLogger.blendEnabled = false;
                    if (this.callback != null) {
                        // An empty or unset selected color is reported as the current color, so
                        // the listener still learns that blending was turned off.
                        final String selectedColor = AppLogger.selectedColor;
                        final int reportedColor = (selectedColor != null && !selectedColor.isEmpty()) ? Color.parseColor(selectedColor) : this.color;
                        this.callback.onProgressChanged(reportedColor, AppLogger.blendOpacity, AppLogger.blendEnabled);
                    }
                }
                else {
                    this.getChildFragmentManager().getBackStackEntryCount();
                }
            }
            catch (final Throwable t) {
                t.printStackTrace();
            }
        }
    }
    
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The tint layout and colour list are bound in both orientations. The opacity controls are
        // bound only in landscape. Lookup errors are logged and the inflated view is still
        // returned.
        final View inflate = layoutInflater.inflate(R.layout.background_blend_fragment, viewGroup, false);
        try {
            this.tintColorLayout = (LinearLayout)inflate.findViewById(R.id.tintColorMain);
            this.colorRecycler = (RecyclerView)inflate.findViewById(R.id.listAllFont);
            if (this.isAdded() && this.getResources().getConfiguration().orientation == 2) {
                this.cancelButton = (ImageView)inflate.findViewById(R.id.btnCancel);
                this.cancelLandButton = (ImageView)inflate.findViewById(R.id.btnCancelLand);
                this.opacityLayout = (LinearLayout)inflate.findViewById(R.id.layOpacity);
                this.intensitySeekBar = (VerticalSeekBar)inflate.findViewById(R.id.sbControl);
                this.valueText = (TextView)inflate.findViewById(R.id.txtValue);
                this.intensityLeftButton = (ImageView)inflate.findViewById(R.id.btnIntensityControlLeft);
                this.intensityRightButton = (ImageView)inflate.findViewById(R.id.btnIntensityControlRight);
            }
        }
        catch (final Throwable t) {
            t.printStackTrace();
        }
        return inflate;
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    public final void onDestroyView() {
        // Detaching the adapter and dropping both references lets the old views be released;
        // loadColors builds a new adapter when the view is recreated.
        super.onDestroyView();
        if (this.colorRecycler != null) {
            this.colorRecycler.setAdapter(null);
            this.colorRecycler = null;
        }
        if (this.colorAdapter != null) {
            this.colorAdapter = null;
        }
    }
    
    @Override
    public final void onDetach() {
        super.onDetach();
    }
    
    @Override
    public final void onProgressChanged(final SeekBar seekBar, final int n, final boolean b) {
        if (this.isAdded() && this.getResources().getConfiguration().orientation == 2) {
            this.valueText.setText(String.valueOf(n));
        }
    }
    
    @Override
    public final void onStartTrackingTouch(final SeekBar seekBar) {
    }
    
    @Override
    public final void onStopTrackingTouch(final SeekBar seekBar) {
        if (this.isAdded() && this.getResources().getConfiguration().orientation == 2 && this.callback != null) {
            this.callback.onProgressChanged(this.color, seekBar.getProgress(), AppLogger.blendEnabled);
        }
    }
    
    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.isAdded() && this.getResources().getConfiguration().orientation == 2) {
            this.cancelButton.setOnClickListener(this);
            this.cancelLandButton.setOnClickListener(this);
            this.intensitySeekBar.setOnSeekBarChangeListener(this);
            this.opacityLayout.setVisibility(View.GONE);
            this.tintColorLayout.setVisibility(View.VISIBLE);
            this.intensityRightButton.setOnClickListener(this);
            this.intensityLeftButton.setOnClickListener(this);
        }
        this.loadColors();
    }
    
    @Override
    public final void setUserVisibleHint(final boolean b) {
        super.setUserVisibleHint(b);
        this.refreshOpacityPanel();
        if (b && this.isAdded() && this.getResources().getConfiguration().orientation == 1) {
            final BackgroundOptionsFragment backgroundOptionsFragment = (BackgroundOptionsFragment)this.getParentFragment();
            if (backgroundOptionsFragment != null) {
                backgroundOptionsFragment.refreshFragments(true);
            }
        }
    }
}
