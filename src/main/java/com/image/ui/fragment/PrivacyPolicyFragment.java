/*
 * Web page screen built in code. onCreateView stacks a WebView, a hidden error notice and a
 * centred progress bar in a FrameLayout and installs a WebViewClient. onViewCreated then shows the
 * progress bar and loads pageUrl. An error on the main page only sets isShowErrorWiew;
 * onPageFinished hides the progress bar and shows or hides the notice from that flag.
 * onDestroyView destroys the WebView and drops the reference.
 */
package com.image.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import unnamed.ClickDispatcher2;

/**
 * The privacy policy page. A progress bar shows while the page loads; when it fails, isShowErrorWiew is set and a
 * "tap to retry" notice is shown, whose tap (ClickDispatcher2 kind 23) loads the page again.
 */
public class PrivacyPolicyFragment extends Fragment {
    public WebView webView;
    public ProgressBar progressBar;
    public TextView errorView;
    public boolean isShowErrorWiew;
    /** The page that shows first; TutorialVideoFragment shows its own. */
    public String pageUrl = "https://app-publisher.example/privacy-policy/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Children added later draw on top, so the notice and the progress bar cover the WebView.
        FrameLayout root = new FrameLayout(inflater.getContext());
        webView = new WebView(inflater.getContext());
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        errorView = new TextView(inflater.getContext());
        errorView.setText("Unable to load the page. Tap to retry.");
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new ClickDispatcher2(this, 23));
        root.addView(errorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(inflater.getContext());
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // The notice is set here, when loading ends, because onPageFinished also runs
                // after a failed load.
                errorView.setVisibility(isShowErrorWiew ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images, scripts or other subresources are ignored; only a failed
                // main document counts.
                if (request.isForMainFrame()) {
                    isShowErrorWiew = true;
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the spinner and hides any earlier notice before the load starts.
        showProgressBarWithoutHide();
        webView.loadUrl(pageUrl);
    }

    public void showProgressBarWithoutHide() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Destroying frees the WebView's resources once its view is gone; nulling drops the
            // reference while the fragment itself may live on.
            webView.destroy();
            webView = null;
        }
    }
}
