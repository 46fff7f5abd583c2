package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.Arrays;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Shown over the purchase sheet after the store reported a completed purchase: thanks the user
 * with a burst of confetti (DispatchRunnable2 case 15 plays it in premiumCardImages with the
 * colours of tempButton); Continue closes it and refreshes the screen underneath.
 */
public final class PurchaseSuccessSheet extends DialogFragment {
    public Activity activity;
    public FragmentActivity hostActivity;
    public ArrayList purchases = new ArrayList();
    public KonfettiView premiumCardImages;
    public ArrayList<Integer> tempButton = new ArrayList<>(Arrays.asList(0xfce18a, 0xff726d, 0xf4306d, 0xb48def));

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_purchase_success, container, false);
        premiumCardImages = view.findViewById(R.id.konfettiPurchaseSuccess);
        // Played once the view is laid out, so the confetti spans its width.
        premiumCardImages.post(new DispatchRunnable2(this, 15));
        view.findViewById(R.id.btnPurchaseSuccessContinue).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (hostActivity instanceof ResumableHostActivity) {
                ((ResumableHostActivity) hostActivity).onResume();
            }
        });
        return view;
    }
}
