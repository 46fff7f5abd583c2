// Stand-in for the maker's stock-video library list screen (portrait): lists the videos that the content server offers and opens the preview of the tapped one.
package com.optimumbrew.stockvideo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ConfigBuilder;

/**
 * The "bundle" extra carries "orientation" and an optional "stockTag"; without a tag the search
 * text of ConfigBuilder filters the list. A picked video comes back from the preview as
 * RESULT_OK with "selected_video" and is passed on to this screen's caller.
 */
public class ObStockVidListPortraitActivity extends AppCompatActivity {
    public static final int REQUEST_PREVIEW = 1222;
    public int orientation = 1;
    public String stockTag = "";
    public TextView statusView;
    public ListView listView;
    public final List<ObStockVidCatalog.Item> items = new ArrayList<>();
    public ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            orientation = bundle.getInt("orientation", orientation);
            stockTag = bundle.getString("stockTag", "");
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        statusView = new TextView(this);
        listView = new ListView(this);
        root.addView(statusView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        listView.setOnItemClickListener((parent, view, position, id) -> openPreview(items.get(position)));
        statusView.setOnClickListener(v -> loadList());
        loadList();
    }

    public void loadList() {
        statusView.setText("Loading...");
        String filter = stockTag != null && !stockTag.isEmpty() ? stockTag : ConfigBuilder.getInstance().searchQuery;
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            try {
                List<ObStockVidCatalog.Item> found = ObStockVidCatalog.fetchList(filter);
                runOnUiThread(() -> showList(found));
            } catch (Exception e) {
                runOnUiThread(() -> statusView.setText("We are unable to connect with server. Tap to retry!"));
            }
        });
    }

    public void showList(List<ObStockVidCatalog.Item> found) {
        if (isFinishing()) {
            return;
        }
        items.clear();
        items.addAll(found);
        statusView.setText(items.isEmpty() ? "No videos found." : "");
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
    }

    public void openPreview(ObStockVidCatalog.Item item) {
        Bundle bundle = new Bundle();
        bundle.putInt("orientation", orientation);
        bundle.putInt("is_from_five_img", 0);
        bundle.putString("video_url", item.videoUrl);
        bundle.putString("video_title", item.title);
        Intent intent = new Intent(this, orientation == 1 ? ObStockVidPreviewPortraitActivity.class : ObStockVidPreviewLandscapeActivity.class);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked video (or a tag chosen on the preview, code 199) goes on to the caller.
        if (requestCode == REQUEST_PREVIEW && (resultCode == RESULT_OK || resultCode == 199) && data != null) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (executor != null) {
            executor.shutdownNow();
        }
        super.onDestroy();
    }
}
