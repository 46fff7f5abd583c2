/*
 * Packs many deferred actions into one Runnable. The kind chosen at construction decides how
 * target and argument are cast and which call run makes, so each kind needs the matching pair of
 * objects or run fails with a ClassCastException. Most kinds forward a single event to a player
 * dispatcher, listener or callback. A few do more: refreshing the design list from loaded entries,
 * initializing mobile ads, or moving encrypted preferences into the session store.
 */
package unnamed;

import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.JsonListObj;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.util.NetworkTypeObserver;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.base.Supplier;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.common.collect.ImmutableMap;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.messaging.ImageDownload;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class DispatchRunnable implements Runnable {
    /**
     * Second operand of the action, such as a callback, context, list or event value, cast to
     * whatever the kind expects.
     */
    public final Object argument;
    public final int kind;
    /**
     * Receiver of the action; like argument, its real type is fixed only by kind.
     */
    public final Object target;

    public DispatchRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.argument;
                ShaderCacheLoader shaderCacheLoader = (ShaderCacheLoader) this.target;
                // Calling getClass() on the target throws NullPointerException before the runnable
                // runs if the target is null; kinds 10 and 15 use the same check.
                shaderCacheLoader.getClass();
                // The finally block releases the loader even when the wrapped runnable throws, so
                // every exit from this case frees it.
                try {
                    runnable.run();
                    return;
                } finally {
                    shaderCacheLoader.release();
                }
            case 1:
                ((AudioRendererEventListener.EventDispatcher) this.target).decoderReleased((String) this.argument);
                return;
            case 4:
                ((DownloadHelper.Callback) this.argument).onPrepared((DownloadHelper) this.target);
                return;
            case 5:
                androidx.fragment.app.strictmode.Violation strictModeViolation = (androidx.fragment.app.strictmode.Violation) this.argument;
                AppInitializer.requireNonNull(strictModeViolation, "$violation");
                // Logs the violation with the fragment name carried in target, then rethrows it so
                // the strict-mode penalty ends the thread; this case never returns normally.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + ((String) this.target), strictModeViolation);
                throw strictModeViolation;
            case 6:
                DesignFragment designFragment = (DesignFragment) this.target;
                ArrayList arrayList = designFragment.items;
                ArrayList arrayList2 = (ArrayList) this.argument;
                // A null or empty batch skips rebuilding the list and only updates the loading,
                // empty-view and adapter state in the else branch.
                if (arrayList2 != null && !arrayList2.isEmpty()) {
                    ArrayList arrayList3 = new ArrayList();
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        JsonListObj jsonListObj = (JsonListObj) it.next();
                        // Entries whose local sample file is gone lose the original preview
                        if (jsonListObj.getSampleImg() != null && !jsonListObj.getSampleImg().isEmpty()) {
                            if (!new File(jsonListObj.getSampleImg().replace("file://", "")).exists()) {
                                jsonListObj.setPreviewOriginall(Boolean.FALSE);
                            }
                            arrayList3.add(jsonListObj);
                        } else {
                            jsonListObj.setPreviewOriginall(Boolean.FALSE);
                            arrayList3.add(jsonListObj);
                        }
                    }
                    if (arrayList != null) {
                        arrayList.clear();
                        designFragment.setLoadingVisible(false);
                        // Slot 0 holds a null placeholder ahead of the entries, so the loaded
                        // entries start at position 1 and the isEmpty check below finds at least
                        // one item.
                        arrayList.add(null);
                        arrayList.addAll(arrayList3);
                        designFragment.recyclerView.scrollToPosition(0);
                        if (arrayList.isEmpty()) {
                            designFragment.emptyView.setVisibility(View.VISIBLE);
                            designFragment.recyclerView.setVisibility(View.GONE);
                        } else {
                            designFragment.emptyView.setVisibility(View.GONE);
                            designFragment.recyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    RecyclerView.Adapter adapter = designFragment.adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    // The raw batch size decides paging: fewer than 10 entries pauses the adapter
                    // and 10 or more unpauses it. For example, 7 entries sets paused to true.
                    if (arrayList2.size() < 10) {
                        MyDesignAdapter myDesignAdapter = designFragment.adapter;
                        if (myDesignAdapter != null) {
                            myDesignAdapter.paused = true;
                        }
                    } else {
                        MyDesignAdapter myDesignAdapter2 = designFragment.adapter;
                        if (myDesignAdapter2 != null) {
                            myDesignAdapter2.paused = false;
                        }
                    }
                } else {
                    designFragment.setLoadingVisible(false);
                    if (arrayList.isEmpty()) {
                        designFragment.emptyView.setVisibility(View.VISIBLE);
                        designFragment.recyclerView.setVisibility(View.GONE);
                    } else {
                        designFragment.emptyView.setVisibility(View.GONE);
                        designFragment.recyclerView.setVisibility(View.VISIBLE);
                    }
                    MyDesignAdapter myDesignAdapter3 = designFragment.adapter;
                    if (myDesignAdapter3 != null) {
                        myDesignAdapter3.paused = true;
                    }
                }
                // Every path through this case ends by clearing the adapter's loading flag when an
                // adapter exists.
                MyDesignAdapter myDesignAdapter4 = designFragment.adapter;
                if (myDesignAdapter4 != null) {
                    myDesignAdapter4.loading = false;
                    return;
                }
                return;
            case 7:
                // Downloads on this (executor) thread and completes the task with the bitmap or
                // the failure.
                try {
                    ((TaskCompletionSource) this.argument).setResult(((ImageDownload) this.target).blockingDownload());
                } catch (Exception e) {
                    ((TaskCompletionSource) this.argument).setException(e);
                }
                return;
            case 8:
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                return;
            case 9:
                ((NetworkTypeObserver.Listener) this.argument).onNetworkTypeChanged(((NetworkTypeObserver) this.target).getNetworkType());
                return;
            case 10:
                AdManager adManager = (AdManager) this.target;
                adManager.getClass();
                InitCallback initCallback = new InitCallback(adManager);
                // Completion of ad initialization is reported to an InitCallback bound to this
                // AdManager.
                MobileAds.initialize((Context) this.argument, initCallback);
                return;
            case 12:
                ((RemovalListener) this.target).onRemoval((RemovalNotification) this.argument);
                return;
            case 13:
                ((androidx.core.content.res.ResourcesCompat.FontCallback) this.target).onFontRetrieved((Typeface) this.argument);
                return;
            case 15:
                Context context = (Context) this.argument;
                SessionManager sessionManager = (SessionManager) this.target;
                sessionManager.getClass();
                try {
                    // The migration runs only on API 23 and above; older devices return with
                    // nothing done.
                    if (Build.VERSION.SDK_INT >= 23) {
                        SharedPreferences encryptedPrefs = null;
                        try {
                            String key = androidx.security.crypto.MasterKeys.getOrCreate(androidx.security.crypto.MasterKeys.AES256_GCM_SPEC);
                            encryptedPrefs = androidx.security.crypto.EncryptedSharedPreferences.create("encrypted." + context.getApplicationInfo().packageName, key, context, androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
                        } catch (Throwable th2) {
                            // A failure to get the master key or open the encrypted store is
                            // printed and leaves encryptedPrefs null, which skips the migration.
                            th2.printStackTrace();
                        }
                        // Entries are copied into the session's preferences first and the
                        // encrypted store is cleared afterwards, so a later run finds it empty and
                        // copies nothing again. An empty store is left untouched.
                        if (encryptedPrefs != null && !encryptedPrefs.getAll().isEmpty()) {
                            SessionManager.copyPreferences(encryptedPrefs, (SharedPreferences) sessionManager.preferences);
                            SharedPreferences.Editor edit = encryptedPrefs.edit();
                            edit.clear();
                            edit.apply();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th3) {
                    // Any error from the copy or the clear is printed and swallowed, so run never
                    // throws from this case.
                    th3.printStackTrace();
                    return;
                }
            // Kinds 17 and 18 pass the new video size and the released decoder name to the video
            // dispatcher.
            case 17:
                ((VideoRendererEventListener.EventDispatcher) this.target).videoSizeChanged((VideoSize) this.argument);
                return;
            case 18:
                ((VideoRendererEventListener.EventDispatcher) this.target).decoderReleased((String) this.argument);
                return;
            // Kinds with no case of their own, including 2, 3, 11, 14 and 16, reach this branch
            // and must carry a video dispatcher and an Exception.
            default:
                ((VideoRendererEventListener.EventDispatcher) this.target).videoCodecError((Exception) this.argument);
                return;
        }
    }
}
