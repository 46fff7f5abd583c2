/*
 * Matches a word list against the text of an AutoCompleteTextView and supplies the matches as its
 * drop-down rows. The Filter's performFiltering builds a match list off the UI thread, and
 * publishResults copies it into shown on the UI thread. getCount, getItem and getView read shown
 * and not the ArrayAdapter's own storage, which stays empty. A row tap writes the word into
 * textView before telling the listener.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Word suggestions of a search box: the words that start with the typed text (then those that
 * contain it), at most 20. Picking one tells suggestionClickListener.
 */
public final class SearchSuggestionAdapter extends ArrayAdapter<String> {
    public static final int MAX_SUGGESTIONS = 20;
    public final AutoCompleteTextView textView;
    public final ArrayList<String> words;
    /**
     * Filled only by publishResults, which clears it and refills it with the latest match list on
     * each filter pass.
     */
    public final ArrayList<String> shown = new ArrayList<>();
    public SuggestionClickListener suggestionClickListener;

    public SearchSuggestionAdapter(Activity activity, AutoCompleteTextView textView, ArrayList<String> words) {
        super(activity, android.R.layout.simple_dropdown_item_1line);
        this.textView = textView;
        this.words = words;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public String getItem(int position) {
        return shown.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        String word = shown.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(word);
        // The handler is set again on every bind because convertView may be reused for another
        // position; it captures this row's word. With no listener set, a tap does nothing, not
        // even filling the text box.
        view.setOnClickListener(v -> {
            if (suggestionClickListener != null) {
                textView.setText(word);
                // Puts the cursor after the inserted word.
                textView.setSelection(word.length());
                suggestionClickListener.onSuggestionClick(word);
            }
        });
        return view;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                ArrayList<String> found = new ArrayList<>();
                if (constraint != null && constraint.length() > 0) {
                    // An all-space constraint passes the length check but trims to "", which every
                    // word starts with, so the first 20 words come back.
                    String typed = constraint.toString().trim().toLowerCase(Locale.ROOT);
                    for (String word : words) {
                        // The cap is tested for each word instead of breaking, so the loop always
                        // walks the whole list.
                        if (found.size() < MAX_SUGGESTIONS && word.toLowerCase(Locale.ROOT).startsWith(typed)) {
                            found.add(word);
                        }
                    }
                    // The second pass adds substring matches after prefix matches and skips words
                    // already found; for typed "ar" and words Art, Car and Party, the result is
                    // Art, then Car and Party.
                    for (String word : words) {
                        if (found.size() < MAX_SUGGESTIONS && !found.contains(word) && word.toLowerCase(Locale.ROOT).contains(typed)) {
                            found.add(word);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shown.clear();
                if (results.values != null) {
                    shown.addAll((ArrayList<String>) results.values);
                }
                // An empty result invalidates the data set instead of reporting a change, which
                // tells observers there is no data to show.
                if (shown.isEmpty()) {
                    notifyDataSetInvalidated();
                } else {
                    notifyDataSetChanged();
                }
            }
        };
    }
}
