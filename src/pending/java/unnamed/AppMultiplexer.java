/*
 * Implements many ExoPlayer, Firebase and data-transport callback interfaces in one small class,
 * so a single instance can be passed wherever any of them is expected. The kind value picks the
 * branch taken by accept, createExtractors, fromBundle, getConstructor and then. The other methods
 * ignore it and always make the same call. The same kind maps to unrelated results under different
 * interfaces, so an instance must be built with the kind its consumer expects.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.ColorInfo;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.CrashlyticsWorker;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Map;

public final class AppMultiplexer implements ExtractorsFactory, Bundleable.Creator, ChunkExtractor.Factory, CacheKeyFactory, ComponentRegistrarProcessor, Continuation, Transformer, ListenerSet.IterationFinishedEvent, Consumer, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, TrackSelector.InvalidationListener, DrmSessionManager.DrmSessionReference, ListenerSet.Event {
    /**
     * Read only by the switching methods. For example, kind 4 yields an ADTS extractor from
     * createExtractors but an ExoPlaybackException creator from fromBundle.
     */
    public final int kind;

    public AppMultiplexer(int i) {
        this.kind = i;
    }

    @Override // com.google.android.exoplayer2.util.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        // The argument is cast to a DRM event dispatcher before the switch, so any other object
        // fails whatever the kind.
        DrmSessionEventListener.EventDispatcher eventDispatcher = (DrmSessionEventListener.EventDispatcher) obj;
        // Kind 17 reports keys restored, 18 keys removed, and every other kind keys loaded.
        switch (i) {
            case 17:
                eventDispatcher.drmKeysRestored();
                return;
            case 18:
                eventDispatcher.drmKeysRemoved();
                return;
            default:
                eventDispatcher.drmKeysLoaded();
                return;
        }
    }

    @Override // com.google.android.datatransport.Transformer
    public final Object apply(Object obj) {
        // Casts the input to a CrashlyticsReport and returns whatever the sender's static helper
        // gives back for it.
        return DataTransportCrashlyticsReportSender.a((CrashlyticsReport) obj);
    }

    @Override // com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
    public final String buildCacheKey(DataSpec dataSpec) {
        // Keys come only from CacheKeys.create, so every instance builds the same key for the same
        // DataSpec.
        return CacheKeys.create(dataSpec);
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors() {
        // Kind 0 gives the AC-3 extractor, 1 the AC-4 and 4 the ADTS. Every other kind, listed or
        // not, falls through to the AMR extractor.
        switch (this.kind) {
            case 0:
                return Ac3Extractor.a();
            case 1:
                return Ac4Extractor.a();
            case 2:
            case 3:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            default:
                return AmrExtractor.a();
            case 4:
                return AdtsExtractor.a();
        }
    }

    @Override // com.google.android.exoplayer2.source.chunk.ChunkExtractor.Factory
    public final ChunkExtractor createProgressiveMediaExtractor(int i, Format format, boolean z, List list, TrackOutput trackOutput, PlayerId playerId) {
        // Ignores kind and forwards every parameter to BundledChunkExtractor unchanged.
        return BundledChunkExtractor.a(i, format, z, list, trackOutput, playerId);
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public final Bundleable fromBundle(Bundle bundle) {
        // Kind selects which class rebuilds itself from the Bundle: 2 ad playback state, 3 an ad
        // group, 6 audio attributes, 9 color info, 13 a cue, 14 a cue group, 22 track selector
        // parameters, 23 a selection override and 24 device info. Any other kind restores an
        // ExoPlaybackException.
        switch (this.kind) {
            case 2:
                return AdPlaybackState.a(bundle);
            case 3:
                return AdPlaybackState.AdGroup.a(bundle);
            case 4:
            case 5:
            case 7:
            case 8:
            case 10:
            case 11:
            case 12:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 25:
            case 26:
            default:
                return ExoPlaybackException.a(bundle);
            case 6:
                return AudioAttributes.a(bundle);
            case 9:
                return ColorInfo.a(bundle);
            case 13:
                return Cue.a(bundle);
            case 14:
                return CueGroup.a(bundle);
            case 22:
                return DefaultTrackSelector.Parameters.a(bundle);
            case 23:
                return DefaultTrackSelector.SelectionOverride.a(bundle);
            case 24:
                return DeviceInfo.a(bundle);
        }
    }

    @Override // com.google.android.exoplayer2.extractor.DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier
    public final Constructor getConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Kind 20 uses the factory's static a and every other kind its static b; the declared
        // reflective exceptions pass straight to the caller.
        switch (this.kind) {
            case 20:
                return DefaultExtractorsFactory.a();
            default:
                return DefaultExtractorsFactory.b();
        }
    }

    /**
     * Every listener receives onSeekProcessed, whatever the kind.
     */
    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onSeekProcessed();
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        // Forwards the listener and the flags from the finished iteration to
        // DefaultAnalyticsCollector.
        DefaultAnalyticsCollector.g((AnalyticsListener) obj, flagSet);
    }

    @Override // com.google.android.exoplayer2.trackselection.TrackSelector.InvalidationListener
    public final void onTrackSelectionsInvalidated() {
        DownloadHelper.d();
    }

    @Override // com.google.firebase.components.ComponentRegistrarProcessor
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's own component list without filtering or changing it.
        return componentRegistrar.getComponents();
    }

    @Override // com.google.android.exoplayer2.drm.DrmSessionManager.DrmSessionReference
    public final void release() {
        DrmReleaser.release();
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // Kind 11 continues the task through CrashlyticsWorker's b and any other kind through a;
        // the returned value becomes the continuation's result.
        switch (this.kind) {
            case 11:
                return CrashlyticsWorker.b(task);
            default:
                return CrashlyticsWorker.a(task);
        }
    }

    @Override // com.google.android.exoplayer2.extractor.ExtractorsFactory
    public final Extractor[] createExtractors(Uri uri, Map map) {
        int i = this.kind;
        // Delegates to ExtractorFactoryHelper, handing it this instance as the factory together
        // with the URI and the response-header map.
        return ExtractorFactoryHelper.create(this, uri, map);
    }
}
