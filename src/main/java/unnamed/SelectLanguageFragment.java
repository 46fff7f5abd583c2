/*
 * Shows the language choices in a two-column grid and saves the adapter's list when Continue is
 * tapped. onCreate records in SessionManager that the screen was shown, and onViewCreated builds
 * the list from the "language_list" preference with English forced to the top. Close and Continue
 * both finish the host activity. activity is copied from baseActivity in onAttach and cleared on
 * detach or destroy, and onDestroyView releases listeners, views and the adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.LanguageList;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectLanguageFragment extends BaseFragment implements View.OnClickListener {
    public static String TAG = "SelectedLanguageFragment";
    private RecyclerView listAllLanguage;
    /**
     * Working list filled on each onViewCreated; the adapter receives its own copy of it.
     */
    private ArrayList<LanguageList> sampleLanguageList = new ArrayList<>();
    private RelativeLayout btnContinue;
    private ImageView ic_close;

    private LanguageAdapter selectLanguageAdapter;

    private Activity activity;

    /**
     * Closes the host activity with its exit transition if it is still alive; nothing is saved on
     * this path.
     */
    public void onBackPressed() {
        if (AppUtils.isContextAlive(this.activity)) {
            this.activity.finishAfterTransition();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken after super.onAttach. onViewCreated, onClick and onBackPressed use only this copy
        // and check it with isContextAlive first.
        this.activity = this.baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();
        // Writes the shown flag each time the fragment is created; apply stores it asynchronously.
        SessionManager sessionManager = SessionManager.getInstance();
        ((SharedPreferences.Editor) sessionManager.editor).putBoolean("is_select_language_show", true);
        ((SharedPreferences.Editor) sessionManager.editor).apply();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_select_language, container, false);
        this.listAllLanguage = (RecyclerView) fragmentView.findViewById(R.id.listAllLanguage);

        this.btnContinue = (RelativeLayout) fragmentView.findViewById(R.id.btnContinue);

        this.ic_close = (ImageView) fragmentView.findViewById(R.id.ic_close);
        return fragmentView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (this.TAG != null) {
            this.TAG = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.TAG != null) {
            this.TAG = null;
        }
        if (this.activity != null) {
            this.activity = null;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();


        // Clearing click listeners and the adapter drops the references that tie the views to this
        // fragment once its view is gone.
        if (this.btnContinue != null) {

            this.btnContinue.setOnClickListener(null);
            this.btnContinue.removeAllViews();
            this.btnContinue = null;
        }
        if (this.ic_close != null) {
            this.ic_close.setOnClickListener(null);
            this.ic_close = null;
        }

        if (this.listAllLanguage != null) {
            this.listAllLanguage.setAdapter(null);
            this.listAllLanguage = null;
        }

        if (this.selectLanguageAdapter != null) {
            this.selectLanguageAdapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // hideToolbar runs again here, so the toolbar stays hidden when the user returns to this
        // screen.
        hideToolbar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.ic_close.setOnClickListener(this);
        this.btnContinue.setOnClickListener(this);
        // List setup is skipped when the activity is gone or the fragment is not added, which
        // leaves the grid without an adapter.
        if (AppUtils.isContextAlive(this.activity) && isAdded()) {


            // Clearing avoids duplicate entries when the view is recreated and onViewCreated runs
            // again.
            sampleLanguageList.clear();

            GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);


            this.listAllLanguage.setLayoutManager(layoutManager);


            ActivityTaskHelper activityTaskHelper = new ActivityTaskHelper(1);

            List<LanguageList> listAllLanguage = sampleLanguageList;

            List<LanguageList> tempLanguage = null;

            // The stored string is parsed by ActivityTaskHelper.parseLanguageList. An empty
            // preference leaves only the built-in English entry.
            String language = ((SharedPreferences) SessionManager.getInstance().preferences).getString("language_list", "");
            if (language != null && !language.isEmpty()) {
                tempLanguage = activityTaskHelper.parseLanguageList(language);
                if (tempLanguage != null && tempLanguage.size() > 0) {


                    // English is removed here and added back as the first entry below
                    int index = -1;
                    // Matching ignores case, and index is overwritten on each hit, so only the
                    // last "en" entry is removed. For stored fr, EN, de, index 1 goes and fr, de
                    // remain.
                    for (int i = 0; i < tempLanguage.size(); i++) {
                        LanguageList languageList1 = tempLanguage.get(i);
                        if (languageList1 != null &&
                                languageList1.getLanguageCode() != null) {
                            if (languageList1.getLanguageCode().toLowerCase().equals("en")) {
                                index = i;
                            }
                        }
                    }
                    if (index >= 0) {
                        tempLanguage.remove(index);
                    }
                }
            }
            // A null parse result becomes an empty list, so English can still be added.
            if (tempLanguage == null) {
                tempLanguage = new ArrayList<>();
            }
            if (tempLanguage.size() > 0) {
                // Sorting happens before English is inserted, so English keeps the first slot
                // whatever order the comparator produces.
                Collections.sort(tempLanguage, new IdComparator(14));
            }
            // Built-in English entry: selected by default, with id -1 and an empty update time,
            // placed at index 0.
            LanguageList list = new LanguageList();
            list.setSelected(true);
            list.setUpdatedAt("");
            list.setLanguageCode("en");
            list.setLanguage("English");
            list.setEnglishName("English");
            list.setLanguageId(-1);
            tempLanguage.add(0, list);


            listAllLanguage.addAll(tempLanguage);


            LanguageAdapter languageAdapter = new LanguageAdapter();
            // The adapter gets a separate list, so later changes to sampleLanguageList do not
            // reach it.
            ArrayList languages = new ArrayList<>();
            languageAdapter.languages = languages;
            languages.clear();
            languages.addAll(sampleLanguageList);
            languageAdapter.unselectedBackground = ColorCompat.getDrawable(this.activity, R.drawable.app_gradient_language_unselected);
            languageAdapter.selectedBackground = ColorCompat.getDrawable(this.activity, R.drawable.app_gradient_language_selected);
            languageAdapter.selectedTextColor = ColorCompat.getColor(this.activity, R.color.selected_color_select_langugae);
            languageAdapter.unselectedTextColor = ColorCompat.getColor(this.activity, R.color.language_unselected);
            languages.size();
            this.selectLanguageAdapter = languageAdapter;
            this.listAllLanguage.setAdapter(languageAdapter);


        }


    }


    @Override
    public void onClick(View view) {
        int j = view.getId();
        if (j == R.id.ic_close) {
            if (AppUtils.isContextAlive(activity)) {
                activity.finishAfterTransition();
            }

        } else if (j == R.id.btnContinue) {
            if (sampleLanguageList != null) {
                // Saves selectLanguageAdapter.languages, the list the grid shows, so it relies on
                // onViewCreated having created the adapter. The activity then finishes either way.
                new ActivityTaskHelper(1).saveLanguageList(selectLanguageAdapter.languages);

            }
            if (AppUtils.isContextAlive(activity)) {
                activity.finishAfterTransition();
            }

        }
    }

}
