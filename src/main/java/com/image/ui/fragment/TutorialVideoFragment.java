package com.image.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ApiConstants;
import unnamed.DispatchingClickListener;

/**
 * The app's tutorial page, shown as PrivacyPolicyFragment shows its page; the "tap to retry"
 * notice's tap (DispatchingClickListener kind 2) loads the tutorial again.
 */
public class TutorialVideoFragment extends PrivacyPolicyFragment {

    public TutorialVideoFragment() {
        pageUrl = ApiConstants.TUTORIAL_URL;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        errorView.setOnClickListener(new DispatchingClickListener(this, 2));
        return root;
    }
}
