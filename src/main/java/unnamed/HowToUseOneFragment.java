/*
 * Help page fragment that inflates one text view and fills it with a fixed instruction sentence,
 * with the quoted plus sign in bold. It holds the host activity only from attach until destroy or
 * detach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.onestory.storymaker.R;

public class HowToUseOneFragment extends BaseFragment2 {

    public TextView howToUseText;
    public Activity hostActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // baseActivity is inherited from BaseFragment2. It is copied here so the fragment has its
        // own reference, which the teardown callbacks release.
        hostActivity = baseActivity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_add_how_to_use_one, container, false);
        howToUseText = view.findViewById(R.id.txtHowToUseOne);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpannableString spannableString = new SpannableString("1. Tap the \"+\" button to make a new story highlight.");
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // Offsets 11 to 14 (end exclusive) cover the three characters "+" including both quote
        // marks, because the text before them, 1. Tap the followed by a space, is 11 characters
        // long. Editing the sentence means recomputing these offsets.
        spannableString.setSpan(boldSpan, 11, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        howToUseText.setText(spannableString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both onDestroy and onDetach clear the reference, so it is released whichever of them
        // runs first.
        if (hostActivity != null) {
            hostActivity = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (hostActivity != null) {
            hostActivity = null;
        }
    }
}
