/*
 * A single class takes on many callback roles for the media player, Firebase, Material shape and
 * task libraries. Each method forwards its arguments to a static helper or a constructor in those
 * libraries. The int set at construction chooses the target in the methods that switch on it, and
 * the other methods ignore it. Arguments typed Object are cast to the type that method expects, so
 * passing another type fails with a ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.datatransport.Transformer;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.HeartRating;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.MediaParserExtractorAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor;
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory;
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor;
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.TimestampAdjuster;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class MediaFactoryAdapter implements ListenerSet.Event, ExtractorsFactory, Continuation, LibraryVersionComponent.VersionExtractor, SuccessContinuation, Bundleable.Creator, Id3Decoder.FramePredicate, ShapeAppearanceModel.CornerSizeUnaryOperator, ChunkExtractor.Factory, ProgressiveMediaExtractor.Factory, HlsExtractorFactory, Transformer
{
    /**
     * Values tested: 1, 11, 12, 14 and 18 for extractors, 16 for the frame predicate, 4 to 6 for
     * version extraction, 13, 15 and 19 to 22 for bundles, 8 and 9 for config tasks, and 2 for
     * messaging tasks. Any other value takes each method's default branch.
     */
    public final int kind;

    public MediaFactoryAdapter(int i) {
        this.kind = i;
    }

    @Override
    public CornerSize apply(CornerSize cornerSize) {
        // The corner size is passed to MaskableFrameLayout.a whatever the kind.
        return MaskableFrameLayout.a(cornerSize);
    }

    @Override
    public HlsMediaChunkExtractor createExtractor(final Uri uri, final Format format, final List list, final TimestampAdjuster timestampAdjuster, final Map map, final ExtractorInput extractorInput, final PlayerId playerId) throws IOException {
        // Every argument is handed to the MediaParser-based HLS extractor unchanged, whatever the
        // kind.
        return MediaParserHlsMediaChunkExtractor.a(uri, format, list, timestampAdjuster, map, extractorInput, playerId);
    }

    @Override
    public Extractor[] createExtractors() {
        // Example: kind 11 returns the FLAC extractor array. Kind 7, or any value not listed,
        // falls to the MP3 extractor.
        switch (this.kind) {
            case 1:
                return ExtractorFactoryHelper.createDefaultExtractors();
            case 11:
                return FlacExtractor.a();
            case 12:
                return FlvExtractor.a();
            case 14:
                return FragmentedMp4Extractor.a();
            case 18:
                return MatroskaExtractor.a();
            default:
                return Mp3Extractor.a();
        }
    }

    @Override
    public ProgressiveMediaExtractor createProgressiveMediaExtractor(final PlayerId playerId) {
        // Builds a new MediaParser adapter for each call.
        return new MediaParserExtractorAdapter(playerId);
    }

    @Override
    public boolean evaluate(final int n, final int n2, final int n3, final int n4, final int n5) {
        // Kind 16 applies the ID3 decoder's frame predicate, and every other kind applies the MP3
        // extractor's predicate.
        switch (this.kind) {
            case 16:
                return Id3Decoder.a(n, n2, n3, n4, n5);
            default:
                return Mp3Extractor.b(n, n2, n3, n4, n5);
        }
    }

    @Override
    public String extract(final Object o) {
        // Kinds 4, 6 and 5 map to helpers c, d and b. Every other kind falls through to a. The
        // argument must be a Context.
        switch (this.kind) {
            case 4: {
                return FirebaseCommonRegistrar.c((Context)o);
            }
            case 6: {
                return FirebaseCommonRegistrar.d((Context)o);
            }
            case 5: {
                return FirebaseCommonRegistrar.b((Context)o);
            }
            default:
                break;
        }
        return FirebaseCommonRegistrar.a((Context)o);
    }

    @Override
    public Bundleable fromBundle(final Bundle bundle) {
        // Each listed kind restores a different type from the bundle, and any kind not listed
        // restores media metadata.
        switch (this.kind) {
            case 13:
                return Format.a(bundle);
            case 19:
                return MediaItem.a(bundle);
            case 15:
                return HeartRating.b(bundle);
            case 20:
                return MediaItem.ClippingConfiguration.a(bundle);
            case 21:
                return MediaItem.LiveConfiguration.a(bundle);
            case 22:
                return MediaItem.RequestMetadata.a(bundle);
            default:
                return MediaMetadata.a(bundle);
        }
    }

    @Override
    public void invoke(final Object o) {
        ((Player.Listener)o).onRenderedFirstFrame();
    }

    @Override
    public Task then(final Object o) {
        // Kind 8 expects a ConfigContainer. Kind 9 and the default expect a fetch response but
        // call different helpers, e and f.
        switch (this.kind) {
            case 8: {
                return FirebaseRemoteConfig.c((ConfigContainer)o);
            }
            case 9: {
                return FirebaseRemoteConfig.e((ConfigFetchHandler.FetchResponse)o);
            }
            default:
                break;
        }
        return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse)o);
    }

    @Override
    public Object apply(final Object o) {
        // Chosen over the CornerSize overload by argument type. It expects a messaging event
        // extension and returns its serialized bytes.
        return ((MessagingClientEventExtension)o).toByteArray();
    }

    @Override
    public Extractor[] createExtractors(final Uri uri, final Map map) {
        // The switch has only a default, so every kind passes itself with the URI and map to
        // ExtractorFactoryHelper.createForUri.
        switch (this.kind) {
            default:
                return ExtractorFactoryHelper.createForUri(this, uri, map);
        }
    }

    @Override
    public ChunkExtractor createProgressiveMediaExtractor(final int n, final Format format, final boolean b, final List list, final TrackOutput trackOutput, final PlayerId playerId) {
        // The chunk extractor is built by MediaParserChunkExtractor.a from all the arguments,
        // whatever the kind.
        return MediaParserChunkExtractor.a(n, format, b, list, trackOutput, playerId);
    }

    @Override
    public Object then(final Task task) {
        // Kind 2 uses helper d and every other kind helper c.
        switch (this.kind) {
            case 2:
                return FcmBroadcastProcessor.d(task);
            default:
                return FcmBroadcastProcessor.c(task);
        }
    }
}
