package com.image.ui.eraser;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.onestory.storymaker.R;

import unnamed.EraserFragment;
import unnamed.SwitchRunnable;

/**
 * Screen that erases parts of one image. Started with "img_path" (and optionally "bg_image") for
 * request 1422; EraserFragment does the work. Save writes the erased image and returns its path
 * as "img_path" with RESULT_OK; back leaves without a result.
 */
public class EraserActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String TAG = "EraserActivity";
    public EraserFragment eraserFragment;
    public ImageView btnUndo;
    public ImageView btnRedo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraser);
        btnUndo = findViewById(R.id.btnUndo);
        btnRedo = findViewById(R.id.btnRedo);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnChangeBg).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        btnUndo.setOnClickListener(this);
        btnRedo.setOnClickListener(this);
        setUndoButtonAlpha(0.5f);
        setRedoButtonAlpha(0.5f);
        if (savedInstanceState == null) {
            EraserFragment fragment = new EraserFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layoutFHostFragment, fragment, EraserFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            finish();
            return;
        }
        // eraserFragment is set once the image is loaded; before that there is nothing to act on.
        if (eraserFragment == null) {
            return;
        }
        if (id == R.id.btnUndo) {
            eraserFragment.undo();
        } else if (id == R.id.btnRedo) {
            eraserFragment.redo();
        } else if (id == R.id.btnChangeBg) {
            eraserFragment.onBgChanged(EraserFragment.bgToggled ? R.color.eraser_bg_light : R.color.eraser_bg_dark);
        } else if (id == R.id.btnSave) {
            // goToFinalScreen hands the saved path back only after a share was started.
            eraserFragment.isShareStart = true;
            eraserFragment.showProgressDialog();
            new SwitchRunnable(this, 21).run();
        }
    }

    public void setUndoButtonAlpha(float alpha) {
        if (btnUndo != null) {
            btnUndo.setAlpha(alpha);
        }
    }

    public void setRedoButtonAlpha(float alpha) {
        if (btnRedo != null) {
            btnRedo.setAlpha(alpha);
        }
    }

    /** Undo and redo are only tappable while their history holds a step. */
    public void updateHistoryCount(int undoCount, int redoCount) {
        if (btnUndo != null) {
            btnUndo.setEnabled(undoCount > 0);
        }
        if (btnRedo != null) {
            btnRedo.setEnabled(redoCount > 0);
        }
    }
}
