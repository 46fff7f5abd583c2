/*
 * Shows a template's sample image and opens the template in an editor once its JSON is at hand.
 * onCreate reads the intent extras and calls loadData. loadData either parses JSON passed in the
 * intent, or posts a JsonRequest for the id, with a bearer token when a session has one.
 * responseData is assigned only on the local path here; the network answer goes to
 * PrefixUrlListener, and the error callback hides the progress bar and shows a toast. The edit
 * button opens the editor once responseData is set and otherwise calls loadData again.
 */
package com.image.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.core.pojo.JsonListObj;
import com.core.pojo.SingleJsonResponse;
import com.google.gson.Gson;
import com.onestory.storymaker.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.ApiConstants;
import unnamed.AppUtils;
import unnamed.JsonRequest;
import unnamed.PrefixUrlListener;
import unnamed.RequestQueueHelper;
import unnamed.SessionManager;

/**
 * Shows the sample of a template and opens it in the image editor. Offline and re-edited designs
 * carry their JSON in "json_obj"; other templates are fetched by "json_id", and the answer (with
 * the prefix URL of the resource buckets) goes through PrefixUrlListener to onDataLoaded.
 */
public class EditActivity extends AppCompatActivity implements View.OnClickListener {
    public static int requestCode = 1;
    public Gson gson;
    public JsonListObj responseData;
    public String jsonString;
    public int jsonId;
    public int offlineMode;
    /**
     * -1 means not a re-edit. Any other value lets local JSON be used and is passed on to the
     * editor.
     */
    public int reEditId = -1;
    public String sampleImageUrl;
    public ImageView sampleImageView;
    public ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        setContentView(R.layout.activity_edit_design);
        sampleImageView = findViewById(R.id.sampleImageView);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.btnClose).setOnClickListener(this);
        findViewById(R.id.btnEdit).setOnClickListener(this);
        Intent intent = getIntent();
        jsonString = intent.getStringExtra("json_obj");
        jsonId = intent.getIntExtra("json_id", 0);
        offlineMode = intent.getIntExtra("is_offline", 0);
        sampleImageUrl = intent.getStringExtra("sample_img");
        reEditId = intent.getIntExtra("re_edit_id", -1);
        if (sampleImageUrl != null && !sampleImageUrl.isEmpty()) {
            Glide.with(this).load(sampleImageUrl).into(sampleImageView);
        }
        loadData();
    }

    /**
     * The getter creates gson lazily, so callers do not depend on onCreate having set the field.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public void loadData() {
        // Offline and re-edited designs arrive as JSON; the others are asked of the server.
        if ((offlineMode == 1 || reEditId != -1) && jsonString != null && !jsonString.isEmpty()) {
            responseData = getGson().fromJson(jsonString, JsonListObj.class);
            onDataLoaded();
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The request body is a JsonListObj with only the json id set, serialized through Gson.
        JsonListObj body = new JsonListObj();
        body.setJsonId(jsonId);
        Map<String, String> headers = new HashMap<>();
        String token = SessionManager.getInstance().getToken();
        // The Authorization header is added only when a non-empty token exists; otherwise the
        // request goes without it.
        if (token != null && !token.isEmpty()) {
            headers.put("Authorization", "Bearer " + token);
        }
        JsonRequest<SingleJsonResponse> request = new JsonRequest<>(ApiConstants.JSON_DATA_URL,
                getGson().toJson(body, JsonListObj.class), SingleJsonResponse.class, headers,
                new PrefixUrlListener(this, "getJsonData"), error -> {
                    Log.e("EditActivity", "getJsonData failed: " + error);
                    // The error may arrive after the activity has gone, so the views and the toast
                    // are touched only while the context is still alive.
                    if (AppUtils.isContextAlive(this)) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(this, R.string.edit_design_failed, Toast.LENGTH_SHORT).show();
                    }
                });
        RequestQueueHelper.addToRequestQueue(this, request);
    }

    /** The design is known: the edit button opens it. */
    public void onDataLoaded() {
        progressBar.setVisibility(View.GONE);
    }

    /** Opens the design in the portrait or landscape editor, as the editor hosts expect it. */
    public void openEditor(JsonListObj data) {
        // Width minus height at or below 0 means portrait, squares included: 1080x1920 gives -840,
        // so 1, and 1920x1080 gives 840, so 0.
        int orientation = data.getWidth() - data.getHeight() <= 0 ? 1 : 0;
        Intent intent = new Intent(this, orientation == 1 ? EditorActivity.class : LandScapEditorActivity.class);
        Bundle args = new Bundle();
        args.putInt("orientation", orientation);
        args.putInt("re_edit_id", reEditId);
        args.putSerializable("json_obj", data);
        // The editor host reads its fragment arguments from this nested "bundle" extra.
        intent.putExtra("bundle", args);
        startActivity(intent);
        // This screen is finished, so going back from the editor does not return to it.
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnClose) {
            finish();
        } else if (id == R.id.btnEdit) {
            if (responseData != null) {
                openEditor(responseData);
            } else {
                // Tapping edit before the data arrives starts another load, and on the network
                // path that sends a further request.
                loadData();
            }
        }
    }
}
