/*
 * Shows a list of fonts in a RecyclerView and highlights the entry whose path equals the shared
 * ErrorReporter.selectedFontPath. onViewCreated builds the adapter over fontList, attaches it, and
 * then runs a SwitchRunnable with code 28 on AsyncTask's background executor. Whenever the
 * fragment becomes visible to the user, selectCurrentFont moves both the shared index and the
 * adapter's selection to the matching row. onDestroyView drops the view references and the
 * adapter. onDestroy and onDetach both clear the list and the activity reference.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.FontObj;
import com.onestory.storymaker.R;

import java.util.ArrayList;

public class FontListFragment3 extends BaseFragment2 implements View.OnClickListener {
    public Activity activity;
    public ImageView cancelButton;
    public RecyclerView recyclerView;
    /**
     * Replaced in onCreate by the "font_path" argument, which is null when the arguments lack that
     * key.
     */
    public String fontPath = "";
    public final ArrayList fontList = new ArrayList();
    public MultiItemAdapter adapter;

    /**
     * Scans the list in order and stops at the first match. For example, if entry 2 of 5 matches,
     * both the shared index and the adapter's selection become 2 and the list redraws. With no
     * match, or with an empty list, nothing changes.
     */
    public final void selectCurrentFont() {
        try {
            if (this.fontList != null && this.adapter != null && this.fontList.size() > 0) {
                for (int i = 0; i < this.fontList.size(); i++) {
                    // A null selected path throws here. The Throwable catch below absorbs it and
                    // leaves the selection as it was.
                    if (ErrorReporter.selectedFontPath.equals(((FontObj) this.fontList.get(i)).getFontPath())) {
                        ErrorReporter.selectedFontIndex = i;
                        this.adapter.selectedPosition = i;
                        this.adapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Takes the activity from the base class's baseActivity field, not from the context passed
        // in.
        this.activity = this.baseActivity;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            try {
                FragmentManager fragmentManager = getFragmentManager();
                // Closing works only when this fragment sits on its manager's back stack. With an
                // empty stack the click pops nothing.
                if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                    fragmentManager.popBackStack();
                } else {
                    getChildFragmentManager().getBackStackEntryCount();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            this.fontPath = getArguments().getString("font_path");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.text_font_list_video, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.listAllFont);
        // ORIENTATION_PORTRAIT is 1, so the cancel button is looked up only outside portrait and
        // stays null in portrait. onViewCreated repeats the same test before it uses the button.
        if (getResources().getConfiguration().orientation != 1) {
            this.cancelButton = (ImageView) inflate.findViewById(R.id.btnCancel);
        }
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.fontList != null) {
            this.fontList.clear();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.recyclerView != null) {
            // Detaching the adapter before dropping the view lets the RecyclerView release its
            // item views and its observer on the adapter.
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.adapter != null) {
            this.adapter = null;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.activity != null) {
            this.activity = null;
        }
        if (this.fontList != null) {
            this.fontList.clear();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        try {
            // The adapter gets this same list instance, so entries added to fontList later appear
            // once the adapter is notified.
            this.adapter = new MultiItemAdapter(this, this.activity, fontList);
            recyclerView.smoothScrollToPosition(ErrorReporter.selectedFontIndex);
            recyclerView.setAdapter(adapter);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (getResources().getConfiguration().orientation != 1) {
            cancelButton.setOnClickListener(this);
        }
        // Started only after the adapter is attached, so the runnable finds the adapter already in
        // place.
        AsyncTask.execute(new SwitchRunnable(this, 28));
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Re-syncs the highlighted font each time a paging host makes this page visible, in case
        // another screen changed the shared selection.
        if (isVisibleToUser) {
            selectCurrentFont();
        }
    }
}
