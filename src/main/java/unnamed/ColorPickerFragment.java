/*
 * Shows a palette of colors from the colors.json asset in a RecyclerView and keeps the highlighted
 * entry in step with AppSettings.selectedBgColor. onCreateView finds the views, and onViewCreated
 * builds the list (a null first entry, then each parsed "rgb" value) and the ColorAdapter.
 * selectCurrentColor and refreshSelection re-mark the saved color later, such as when the page's
 * visibility changes. The adapter copies colorListener and editorCallback when it is created, so
 * both must be set before onViewCreated runs.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ColorPickerFragment extends BaseFragment2 implements View.OnClickListener {


    public RecyclerView colorList;
    public ImageView cancelButton;

    public ColorAdapter colorAdapter = null;

    public BackgroundEditorListener colorListener;
    /** Set instead of colorListener when the video editor's text panel (TextEditorFragment2) hosts this page. */
    public EditorCallback editorCallback;

    /**
     * Holds the palette: index 0 is null and each later entry is an Integer color.
     * selectCurrentColor may insert or replace an entry at index 1.
     */
    public final ArrayList colors = new ArrayList();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.background_color_fragment_new, container, false);
        try {
            this.colorList = (RecyclerView) fragmentView.findViewById(R.id.listAllFont);
            // The cancel button is looked up only in landscape, so in portrait cancelButton stays
            // null and gets no click listener.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                this.cancelButton = (ImageView) fragmentView.findViewById(R.id.btnCancel);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return fragmentView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and dropping both references makes refreshSelection and
        // selectCurrentColor skip their work until onViewCreated builds a new adapter.
        if (this.colorList != null) {
            this.colorList.setAdapter(null);
            this.colorList = null;
        }

        if(colorAdapter !=null){
            colorAdapter=null;
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-marks the saved color on each visibility change; before onViewCreated has made the
        // adapter, this does nothing.
        refreshSelection();

    }

    public final void refreshSelection() {
        try {


            if (colorAdapter != null) {
                String str = AppSettings.selectedBgColor;
                // With a saved color, selectCurrentColor finds it and scrolls to it. With none,
                // the adapter gets -2, the value it starts with, and the list returns to the top.
                if (str != null && !str.isEmpty()) {
                    selectCurrentColor();
                } else {
                    colorAdapter.setSelectedIndex(-2);
                    if (colorList != null) {
                        colorList.smoothScrollToPosition(0);
                    }
                }
                colorAdapter.notifyDataSetChanged();
            }


        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.cancelButton != null) {
                this.cancelButton.setOnClickListener(this);
            }
        }


        ArrayList colors = this.colors;

        try {
            String json = AppSettings.readAssetFile(this.baseActivity, "colors.json");


            JSONObject obj = new JSONObject(json);


            JSONArray jsonArray = obj.getJSONArray("colors");

            // Clearing first keeps a repeated onViewCreated from appending the palette twice. If
            // reading or parsing throws midway, the catch keeps the entries added before the
            // failure.
            colors.clear();

            // the first entry stands for "no color"
            colors.add(null);
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB"; a bad
                    // value throws and ends the loop.
                    int colorAsInt = Color.parseColor(jsonObject.getString("rgb"));
                    colors.add(colorAsInt);

                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (AppUtils.isContextAlive(this.baseActivity)) {

            int backGorundColor = ColorCompat.getColor(this.baseActivity, android.R.color.transparent) ;
            int selectedColor = ColorCompat.getColor(this.baseActivity, R.color.color_dark);
            ColorAdapter colorAdapter = new ColorAdapter();
            new ArrayList<>();
            // The adapter starts at -2. When a color is saved, that value is replaced by the
            // parsed color, and selectCurrentColor below may change it again.
            colorAdapter.selectedPosition = -2;
            colorAdapter.colors = colors;
            this.colorAdapter = colorAdapter;
            String str = AppSettings.selectedBgColor;
            if (str != null && !str.isEmpty()) {
                this.colorAdapter.setSelectedIndex(Color.parseColor(AppUtils.ensureHashPrefix(AppSettings.selectedBgColor)));
            }

            // Copied only here, so a listener or callback assigned after this point never reaches
            // the adapter.
            this.colorAdapter.listener = this.colorListener;
            this.colorAdapter.editorCallback = this.editorCallback;

            LinearLayoutManager layoutManager = new LinearLayoutManager(this.baseActivity);
            // Portrait scrolls the palette sideways; any other orientation stacks it vertically.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            } else {
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            }

            this.colorList.setLayoutManager(layoutManager);

            this.colorList.setAdapter(this.colorAdapter);

            selectCurrentColor();

        }


    }


    @Override
    public void onClick(View view) {
        // Cancel tells colorListener the action is done, then pops the fragment manager's back
        // stack when it has entries.
        if (view.getId() == R.id.btnCancel) {
            if (this.colorListener != null) {
                colorListener.onActionFinished();
            }
            try {
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;

        }


    }

    /**
     * Marks the saved color in the adapter and scrolls to it. It needs colors, the adapter and the
     * list all present, or it returns at once.
     */
    public final void selectCurrentColor() {
        ArrayList colors = this.colors;
        if (colors == null ||
                colorAdapter == null ||
                colorList == null) {
            return;
        }

        String str = AppSettings.selectedBgColor;
        if (str != null && !str.isEmpty()) {
            // A saved value that parses to 0, such as "#00000000", selects -1 without searching
            // the palette.
            if (Color.parseColor(AppUtils.ensureHashPrefix(AppSettings.selectedBgColor)) == 0) {
                this.colorAdapter.setSelectedIndex(-1);
                colorAdapter.notifyDataSetChanged();
                return;
            }
            // Linear search that passes over the null slot. The first entry equal to the saved
            // color is selected and scrolled into view.
            for (int i = 0; i < colors.size(); i++) {
                if ((colors.get(i) != null && Color.parseColor(AppUtils.ensureHashPrefix(AppSettings.selectedBgColor)) == ((Integer) colors.get(i)).intValue())) {

                    this.colorAdapter.setSelectedIndex(Color.parseColor(AppUtils.ensureHashPrefix(AppSettings.selectedBgColor)));
                    this.colorList.scrollToPosition(i);
                    colorAdapter.notifyDataSetChanged();
                    return;
                }
            }

            // a color outside the palette takes the slot right after the "no color" entry
            if (colors.size() > 257) {
                colors.remove(1);
                colors.add(1, Color.parseColor(AppUtils.ensureHashPrefix(AppSettings.selectedBgColor)));
                this.colorAdapter.setSelectedIndex(Color.parseColor(AppUtils.ensureHashPrefix(AppSettings.selectedBgColor)));
                this.colorList.scrollToPosition(1);
                colorAdapter.notifyDataSetChanged();
            } else if (colors.size() == 257) {
                colors.add(1, Color.parseColor(AppUtils.ensureHashPrefix(AppSettings.selectedBgColor)));
                this.colorAdapter.setSelectedIndex(Color.parseColor(AppUtils.ensureHashPrefix(AppSettings.selectedBgColor)));
                this.colorList.scrollToPosition(1);
                colorAdapter.notifyDataSetChanged();
            }


        }
    }


}
