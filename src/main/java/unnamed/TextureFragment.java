/*
 * Shows a list of background textures and reports a newly picked one to a
 * BackgroundEditorListener. In portrait, onViewCreated builds the list from
 * AppLogger.selectedTexture and the bundled texture.json asset, wraps it in a ViewHolderRef
 * adapter and scrolls to the selection. In landscape it only wires two cancel buttons that switch
 * between the main and texture-option layouts. onActivityResult inserts an image path returned by
 * another screen. refreshSelection re-syncs the highlighted row whenever the visibility hint
 * changes.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TextureFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Position scrolled to after a picked image is inserted; index 0 holds the list's leading null
     * entry.
     */
    public static final int DEFAULT_POSITION;
    public Activity activity;
    public ViewHolderRef adapter;
    public ImageView cancelButton;
    public ImageView cancelLandButton;
    public LinearLayout mainLayout;
    public BackgroundEditorListener listener;
    public RecyclerView recyclerView;
    public LinearLayout textureOptionLayout;

    static {
        DEFAULT_POSITION = 0;
    }

    /**
     * Holds URL or path strings with null entries at both ends. The adapter is given this same
     * list object, so changes here need a notifyDataSetChanged.
     */
    public final ArrayList textures = new ArrayList();

    /**
     * A null entry, or no selected texture, scrolls to 0 but the loop goes on, while the first
     * match scrolls there and stops. For example, [null, a, b, null] with b selected scrolls to 0,
     * then to 2.
     */
    public final void scrollToSelected() {
        for(int i = 0; i < textures.size(); i++) {
            if (textures.get(i) != null && AppLogger.selectedTexture != null && !AppLogger.selectedTexture.isEmpty()) {
                if (AppLogger.selectedTexture.equals(textures.get(i))) {
                    recyclerView.scrollToPosition(i);
                    return;
                }
            } else {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    /**
     * The null check matters because the visibility hint can arrive before the view exists or
     * after onDestroyView clears the adapter. indexOf returns -1 when the selection is not listed.
     */
    public final void refreshSelection() {
        try {
            ViewHolderRef adapter = this.adapter;
            if (adapter != null) {
                adapter.selectedIndex = adapter.items.indexOf(AppLogger.selectedTexture);
                this.scrollToSelected();
                adapter.notifyDataSetChanged();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2712 && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }

            String imagePath = data.getStringExtra("pattern_img_path");

            // Removes at most one http(s) entry, the first found, which is where onViewCreated
            // places a remote selected texture.
            for(int i = 0; i < textures.size(); ++i) {
                if (textures.get(i) != null && (((String)textures.get(i)).startsWith("http://") || ((String)textures.get(i)).startsWith("https://"))) {
                    textures.remove(textures.get(i));
                    break;
                }
            }

            // add(1, …) needs at least one existing entry, which the leading null provides. The
            // adapter is used without a check, so this path expects the portrait list to have been
            // built.
            textures.add(1, imagePath);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(DEFAULT_POSITION);
            if (listener != null) {
                listener.onTextUpdated(3, imagePath);
            }
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Takes the activity from the inherited baseActivity field rather than from the context
        // argument.
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel: {
                try {
                    FragmentManager fragmentManager = getFragmentManager();
                    // Pops this fragment manager's back stack only when it holds at least one
                    // entry.
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    } else {
                        getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.btnCancelLand: {
                // Reached only in landscape, where onViewCreated attaches these listeners.
                textureOptionLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.background_texture_fragment, container, false);
        recyclerView = view.findViewById(R.id.listAllTexture);
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT. Portrait needs only the list, while
        // the views below are looked up for landscape, where onViewCreated dereferences them.
        if (getResources().getConfiguration().orientation == 1) {
            return view;
        }

        cancelButton = view.findViewById(R.id.btnCancel);
        cancelLandButton = view.findViewById(R.id.btnCancelLand);
        textureOptionLayout = view.findViewById(R.id.layTextureOption);
        // Throws NullPointerException at once if the landscape layout has no patternSeekbar.
        java.util.Objects.requireNonNull(view.findViewById(R.id.patternSeekbar));

        mainLayout = view.findViewById(R.id.layMain);

        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Detaching the adapter and nulling view fields lets the destroyed view hierarchy be
        // released while the fragment instance lives on.
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }

        if (adapter != null) {
            adapter = null;
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getResources().getConfiguration().orientation == 1) {
            ArrayList textures = this.textures;
            // Cleared first so that recreating the view does not duplicate entries.
            textures.clear();
            try {
                String json = AppLogger.readAsset(this.activity, "texture.json");
                JSONArray jsonArray = new JSONObject(json).getJSONArray("texture");
                // Builds the order null, optional remote selected URL, each asset URL, null. A
                // read or parse failure is only logged and can leave a partial or empty list.
                textures.add(null);
                if (AppLogger.selectedTexture != null && !AppLogger.selectedTexture.isEmpty()) {
                    if (AppLogger.selectedTexture.startsWith("https://") || AppLogger.selectedTexture.startsWith("http://")) {
                        textures.add(AppLogger.selectedTexture);
                    }
                }

                if (jsonArray != null) {
                    for(int i = 0; i < jsonArray.length(); ++i) {
                        textures.add(jsonArray.getJSONObject(i).getString("url"));
                    }
                }

                textures.add(null);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            Activity context = activity;
            TintHolder callback = new TintHolder(this, 7);
            int color = ColorCompat.getColor(context, android.R.color.transparent);
            ColorCompat.getColor(this.activity, R.color.color_dark);
            ViewHolderRef adapter = new ViewHolderRef();
            adapter.items = new ArrayList<>();
            adapter.selectedIndex = -1;
            adapter.callback = callback;
            adapter.backgroundColor = color;
            adapter.imageLoader = new ImageLoaderImpl(context);
            adapter.items = textures;
            this.adapter = adapter;
            // indexOf(null) matches the leading null entry, so with no selection the index is 0,
            // not -1.
            adapter.selectedIndex = textures.indexOf(AppLogger.selectedTexture);
            ViewHolderRef current = this.adapter;
            current.selectedIndex = current.items.indexOf(AppLogger.selectedTexture);
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            // LinearLayoutManager orientation 0 is HORIZONTAL and 1 is VERTICAL. In this portrait
            // branch the list is horizontal unless the fragment is not added.
            if (!isAdded() || activity.getResources().getConfiguration().orientation != 1) {
                layoutManager.setOrientation(1);
            } else {
                layoutManager.setOrientation(0);
            }

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(this.adapter);
            this.scrollToSelected();
        } else {
            // Landscape branch, using the views found in onCreateView's landscape path. It starts
            // with the main layout shown and the option layout hidden.
            cancelButton.setOnClickListener(this);
            cancelLandButton.setOnClickListener(this);
            mainLayout.setVisibility(View.VISIBLE);
            textureOptionLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every hint change, visible or not, so the highlight follows any change to
        // AppLogger.selectedTexture.
        this.refreshSelection();
    }
}
