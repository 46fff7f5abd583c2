/*
 * Runs one small UI or storage action chosen by an integer kind against a target object given at
 * construction. run() casts the target to the type that kind expects and changes that object's
 * fields or views, so the caller must pair each kind with a matching target or the cast throws
 * ClassCastException. Any kind not listed falls to the default branch, which opens the trim
 * screen's video in a MediaPlayer. Kind 28 also posts the crop activity's pendingRunnable again
 * after each tick, so its progress labels keep updating about once a second.
 */
package unnamed;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.collect.ImmutableList;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.image.ui.activity.ShareImgActivity;
import com.image.ui.activity.SplashActivity;
import com.image.ui.obgallarylib.activity.PhotoPickerActivity;
import com.optimumbrew.obshapecrop.ui.activity.ObCShapeMainActivity;
import com.video.ui.filtervideo.activity.TrimVideoActivity;
import com.video.ui.filtervideo.activity.VideoPreparedListener;
import com.video.ui.videcrop.VideoCropActivity;

import java.util.concurrent.TimeUnit;

/**
 * Both fields are final, so a single instance always repeats the same action on the same target
 * each time it runs.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The target comes first and the kind second, which is the reverse of the field order.
     */
    public DispatchRunnable2(Object object, int i) {
        this.kind = i;
        this.target = object;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            // Serializes the ResponseWrapper target with the app-wide Gson and passes the JSON
            // string to saveFontListJson on MultiTypeHolder's default instance.
            case 6:
                MultiTypeHolder.getDefaultInstance().saveFontListJson(AppConfig.getInstance().getGson().toJson((ResponseWrapper) obj));
                return;

            // Kinds 13 and 21 only reset a boolean flag on their fragment, so the reset happens
            // whenever this runnable is run.
            case 13:
                PatternListFragment2 patternListFragment = (PatternListFragment2) obj;
                patternListFragment.isLoading = false;
                return;
            // Colour 0 is fully transparent ARGB, so the button's background colour is removed.
            case 14:
                final PhotoPickerActivity photoPickerActivity = (PhotoPickerActivity)obj ;
                photoPickerActivity.subsPurchaseButton.setBackgroundColor(0);
                return;
            case 15:
                // Clearing the view's active systems first drops any confetti still running before
                // a new burst starts.
                PurchaseSuccessSheet purchaseSuccessSheet = (PurchaseSuccessSheet)obj;
                purchaseSuccessSheet.premiumCardImages.getActiveSystems().clear();
                TimeUnit timeUnit10 = TimeUnit.SECONDS;
                // Fails fast with the label "timeUnit" if the unit is null.
                AppInitializer.checkNotNull(timeUnit10, "timeUnit");
                // Emits 150 particles a second for 600000 seconds (600,000,000 ms), i.e. until the
                // sheet goes away.
                nl.dionsegijn.konfetti.core.emitter.EmitterConfig config10 = new nl.dionsegijn.konfetti.core.emitter.Emitter(600000L, timeUnit10).perSecond(150);
                // The wrapper's setters are applied in this order before build() is called. The
                // colours are taken from the sheet's tempButton.
                ActionHandler textSpringAction10 = new ActionHandler(config10);
                textSpringAction10.setColors(purchaseSuccessSheet.tempButton);
                textSpringAction10.setRepeat();
                textSpringAction10.setDecorations(nl.dionsegijn.konfetti.core.models.Shape.Square.INSTANCE, nl.dionsegijn.konfetti.core.models.Shape.Circle.INSTANCE);
                textSpringAction10.resetSettings();
                textSpringAction10.setRotation360();
                textSpringAction10.setScaleRange();
                textSpringAction10.setTimeOffset(1500L);
                textSpringAction10.setGradients(nl.dionsegijn.konfetti.core.models.Size.Companion.getMEDIUM());
                nl.dionsegijn.konfetti.core.Position.Absolute startPoint10 = new nl.dionsegijn.konfetti.core.Position.Absolute(-50.0f, -50.0f);
                float width = (float) purchaseSuccessSheet.premiumCardImages.getWidth();
                nl.dionsegijn.konfetti.core.Position.Absolute pointF2F10 = new nl.dionsegijn.konfetti.core.Position.Absolute(50.0f + width, -50.0f);
                textSpringAction10.setInterpolator(startPoint10.between(pointF2F10));
                // The party is built from the wrapper's target cast to PartyFactory, so that
                // target must be a PartyFactory.
                nl.dionsegijn.konfetti.core.Party shapeSettings10 = ((nl.dionsegijn.konfetti.core.PartyFactory) textSpringAction10.target).build();
                purchaseSuccessSheet.premiumCardImages.start(shapeSettings10);
                return;
            case 18:
                // Does nothing if the activity has no consumeButton.
                ShareImgActivity shareImgActivity = (ShareImgActivity) obj;
                if (shareImgActivity.consumeButton != null) {
                    shareImgActivity.consumeButton.setVisibility(View.GONE);
                    return;
                }
                return;
            case 19:
                // finish() removes the splash screen from the back stack, so pressing back from
                // the next screen does not return to it.
                SplashActivity splashActivity = (SplashActivity) obj;
                splashActivity.startActivity(new Intent(splashActivity, NEWBusinessCardMainActivity.class));
                splashActivity.finish();
                return;
            case 21:
                StickerListFragment2 stickerListFragment2 = (StickerListFragment2) obj;
                stickerListFragment2.clickLocked = false;
                return;
            case 22:
                StickerMainFragment stickerMainFragment = (StickerMainFragment) obj;
                // Switching only happens when the tab layout has at least one tab and the pager
                // has a second child view laid out. Otherwise the page is left as it is, because
                // getChildAt(1) is null until that second view exists.
                if (stickerMainFragment.tabLayout != null && stickerMainFragment.tabLayout.getTabCount() > 0 && stickerMainFragment.viewPager != null && stickerMainFragment.viewPager.getChildAt(1) != null) {
                    stickerMainFragment.viewPager.setCurrentItem(1);
                    return;
                }
                return;
            case 23:
                StickerMainFragment2 stickerMainFragment2 = (StickerMainFragment2) obj;
                if (stickerMainFragment2.tabLayout != null && stickerMainFragment2.tabLayout.getTabCount() > 0 && stickerMainFragment2.viewPager != null && stickerMainFragment2.viewPager.getChildAt(1) != null) {
                    stickerMainFragment2.viewPager.setCurrentItem(1);
                    return;
                }
                return;
            case 24:
                ((Toolbar) obj).showOverflowMenu();
                return;
            case 28:
                // The player is read from the shared PlayerHolder singleton, not from the
                // activity.
                ExoPlayer simpleExoPlayer1 = PlayerHolder.getInstance().player;
                VideoCropActivity videoCropActivity = (VideoCropActivity) obj;
                if (simpleExoPlayer1 != null) {
                    // On API 24 and above the millisecond position is turned into whole seconds
                    // and the narrowing is checked, throwing ArithmeticException if it overflows
                    // int. Older versions use a plain cast. For example, 125400 ms gives 125 s, so
                    // mm = 2, ss = 5 and the text is "02:05".
                    if (Build.VERSION.SDK_INT >= 24) {
                        long aLong = PlayerHolder.getInstance().player.getCurrentPosition() / 1000;
                        int safeIntValue = (int) aLong;
                        if (aLong != safeIntValue) {
                            throw new ArithmeticException();
                        }
                        videoCropActivity.lastProgressValue = safeIntValue;
                    } else {
                        videoCropActivity.lastProgressValue = (int) (PlayerHolder.getInstance().player.getCurrentPosition() / 1000);
                    }
                    int progress = videoCropActivity.lastProgressValue;
                    int mm = progress / 60;
                    int  ss = progress % 60;
                    videoCropActivity.timeView.setText(String.format("%02d:%02d", Integer.valueOf(mm), Integer.valueOf(ss)));
                    // The total duration is cast to int before dividing, so fractional seconds are
                    // dropped. A duration of 90.7 gives "01:30".
                    mm = (int) videoCropActivity.durationSeconds / 60;
                    ss = (int) videoCropActivity.durationSeconds % 60;
                    videoCropActivity.endTimeView.setText(String.format("%02d:%02d", Integer.valueOf(mm), Integer.valueOf(ss)));
                    ProgressBar videoEditorSeekBar = videoCropActivity.playSeekBar;
                    if(videoEditorSeekBar != null) {
                        // The seek bar gets the position in whole seconds, the same value shown in
                        // timeView.
                        videoEditorSeekBar.setProgress(progress);
                    }
                }
                // The repost happens even when no player exists, so the tick keeps running until
                // pendingRunnable stops being posted.
                videoCropActivity.mainHandler.postDelayed(videoCropActivity.pendingRunnable,1000L);
                return;
            default:
                // The default branch expects a SurfaceSetup whose target's activity is a
                // TrimVideoActivity. It does nothing if that target is null.
                SurfaceSetup surfaceSetup = (SurfaceSetup) obj ;
                SurfaceCallback textureCallback = surfaceSetup.target;
                if(textureCallback != null) {
                    SurfaceTexture texture = surfaceSetup.texture;
                    TrimVideoActivity trimVideoActivity = (TrimVideoActivity) textureCallback.activity;
                    // The new player is stored on the activity before setup, which is why the
                    // catch block checks whether the field still holds this same player.
                    MediaPlayer player = trimVideoActivity.mediaPlayer = new MediaPlayer();
                    try {
                        player.setDataSource(trimVideoActivity.sourceVideoPath);
                        Surface surface = new Surface(texture);
                        trimVideoActivity.mediaPlayer.setSurface(surface);
                        surface.release();
                        trimVideoActivity.mediaPlayer.setLooping(false);
                        trimVideoActivity.mediaPlayer.setOnPreparedListener(new VideoPreparedListener(trimVideoActivity));
                        // prepare() blocks this thread. onMediaPlayerReady runs only if it and
                        // setDataSource succeed; on failure the player is released and cleared.
                        trimVideoActivity.mediaPlayer.prepare();
                        trimVideoActivity.onMediaPlayerReady();
                    } catch (Exception e) {
                        e.printStackTrace();
                        player.release();
                        // The field is cleared only while it still points at the failed player, so
                        // a player stored there by other code is left alone.
                        if (trimVideoActivity.mediaPlayer == player) {
                            trimVideoActivity.mediaPlayer = null;
                        }
                    }
                }
                return;
        }
    }

}
