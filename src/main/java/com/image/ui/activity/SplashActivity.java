package com.image.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.onestory.storymaker.R;

import unnamed.DispatchRunnable2;

/**
 * The launcher screen. The application sets up its modules when this screen is created; after a
 * short pause the main screen is opened and this one finishes.
 */
public class SplashActivity extends AppCompatActivity {

    public static final long SPLASH_DELAY_MS = 2000L;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(new DispatchRunnable2(this, 19), SPLASH_DELAY_MS);
    }
}
