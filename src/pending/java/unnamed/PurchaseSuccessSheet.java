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

/**
 * Shown over the purchase sheet after the store reported a completed purchase: thanks the user;
 * Continue closes it and refreshes the screen underneath.
 */
public final class PurchaseSuccessSheet extends DialogFragment {
    public Activity activity;
    public FragmentActivity hostActivity;
    public ArrayList purchases = new ArrayList();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_purchase_success, container, false);
        view.findViewById(R.id.btnPurchaseSuccessContinue).setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (hostActivity instanceof ResumableHostActivity) {
                ((ResumableHostActivity) hostActivity).onResume();
            }
        });
        return view;
    }
}
