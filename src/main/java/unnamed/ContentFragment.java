/*
 * Builds a status line above a list in code, and once the view exists it fetches the video list on
 * a single background thread and posts the result back to showList on the UI thread. A tap on a
 * row opens the preview for a result, and a returned tag narrows the list and reloads it. The
 * orientation is fixed in onAttach, and onDestroy stops the fetch thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidCatalog;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewLandscapeActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidPreviewPortraitActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stock-video list embedded in a screen (the maker's stock-video library shows it under
 * "pick your own"): lists the server's videos for ConfigBuilder's tag or search text and opens the
 * preview of a tapped one (REQUEST_CODE). The preview hands the downloaded video to
 * ConfigBuilder's listener. The info-dialog views (sourceView, byView, tagList, tagAdapter) are
 * filled by CallbackDispatcher.
 */
public class ContentFragment extends Fragment {
    /**
     * onActivityResult acts only on results that come back with this code.
     */
    public static final int REQUEST_CODE = 1223;
    /**
     * 1 means portrait and 0 means landscape; openPreview picks the preview screen from it.
     */
    public int orientation = 1;
    public Context context;
    public Activity hostActivity;
    public TextView sourceView;
    public TextView byView;
    public RecyclerView tagList;
    public TextTagAdapter tagAdapter;
    public TextView statusView;
    public ListView listView;
    public final List<ObStockVidCatalog.Item> items = new ArrayList<>();
    public ExecutorService executor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
        // Only ORIENTATION_LANDSCAPE (2) maps to 0. Any other stored value, including the default
        // 0, gives 1, so a settings value of 2 opens the landscape preview.
        orientation = ConfigBuilder.getInstance().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        statusView = new TextView(inflater.getContext());
        listView = new ListView(inflater.getContext());
        root.addView(statusView);
        // A height of 0 with weight 1 lets the list fill all the space below the status line.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // After a failed fetch the status line asks for a tap, and the tap fetches again.
        statusView.setOnClickListener(v -> loadList());
        // The position indexes items, which showList fills in the same order the adapter shows
        // them.
        listView.setOnItemClickListener((parent, view, position, id) -> openPreview(items.get(position)));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadList();
    }

    public void loadList() {
        statusView.setText("Loading...");
        ConfigBuilder config = ConfigBuilder.getInstance();
        // A non-empty tag wins over the search text. With tag "sea" and search "car" the filter is
        // "sea"; with tag "" it is "car".
        String filter = config.tag != null && !config.tag.isEmpty() ? config.tag : config.searchQuery;
        // The executor is created on first use and then reused, so repeated loads run one after
        // another in order.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            List<ObStockVidCatalog.Item> found;
            try {
                found = ObStockVidCatalog.fetchList(filter);
            } catch (Exception e) {
                found = null;
            }
            List<ObStockVidCatalog.Item> result = found;
            // Without a host Activity the result is dropped and the status keeps "Loading...".
            if (hostActivity != null) {
                hostActivity.runOnUiThread(() -> showList(result));
            }
        });
    }

    public void showList(List<ObStockVidCatalog.Item> found) {
        // A result that arrives when the fragment is not added or has no view is ignored.
        if (!isAdded() || statusView == null) {
            return;
        }
        // On failure the old items and adapter stay as they were; only the status text changes.
        if (found == null) {
            statusView.setText("We are unable to connect with server. Tap to retry!");
            return;
        }
        items.clear();
        items.addAll(found);
        statusView.setText(items.isEmpty() ? "No videos found." : "");
        // ArrayAdapter shows each item through its toString.
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
    }

    public void openPreview(ObStockVidCatalog.Item item) {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putInt("is_from_five_img", 1);
        bundle.putString("video_url", item.videoUrl);
        bundle.putString("video_title", item.title);
        Intent intent = new Intent(context, orientation == 1 ? ObStockVidPreviewPortraitActivity.class : ObStockVidPreviewLandscapeActivity.class);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /** The chosen tag was removed: the list shows everything again. */
    public void onTagCleared() {
        // With the tag cleared, loadList falls back to the search text.
        ConfigBuilder.getInstance().setTag("");
        loadList();
    }

    public void showSnackbar(String message) {
        View view = getView();
        // With no view or an empty message, nothing is shown.
        if (view != null && message != null && !message.isEmpty()) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A tag tapped on the preview (code 199) narrows this list to it.
        if (requestCode == REQUEST_CODE && resultCode == 199 && data != null && data.getStringExtra("stockTag") != null) {
            ConfigBuilder.getInstance().setTag(data.getStringExtra("stockTag"));
            loadList();
        }
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            // shutdownNow interrupts a fetch that is still running.
            executor.shutdownNow();
        }
        super.onDestroy();
    }
}
