// Stand-in for mobile-ffmpeg's FFmpeg (not served by the registry): runs the two commands the app gives it, a crop (-vf crop=W:H:X:Y) and a cut (-ss/-t/-to), on the given file with JCodec and the mp4 parser.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import org.jcodec.api.FrameGrab;
import org.jcodec.api.JCodecException;
import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Rational;
import org.jcodec.common.model.Rect;
import org.jcodec.scale.ColorUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Arguments are read as ffmpeg reads them: "-i" names the input, the last argument the output,
 * "-vf"/"-filter:v" with crop=W:H:X:Y asks for a crop (re-encoded to H.264, sound copied), and
 * "-ss" with "-t" or "-to" (seconds, or hh:mm:ss.xx) asks for a cut (samples copied, starting at
 * the key frame at or before the start). Any other command fails with code 1.
 */
public class FFmpeg {
    public static final int RETURN_CODE_SUCCESS = 0;
    public static final int RETURN_CODE_FAILURE = 1;
    public static final int RETURN_CODE_CANCEL = 255;
    private static final String TAG = "mobile-ffmpeg";
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final AtomicLong nextId = new AtomicLong(3000);
    private static volatile boolean cancelled;
    static volatile StatisticsCallback statisticsCallback;

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static long executeAsync(String[] arguments, ExecuteCallback callback) {
        long id = nextId.incrementAndGet();
        executor.execute(() -> {
            int code = run(id, arguments);
            if (callback != null) {
                callback.apply(id, code);
            }
        });
        return id;
    }

    public static int execute(String[] arguments) {
        return run(nextId.incrementAndGet(), arguments);
    }

    public static void cancel() {
        cancelled = true;
    }

    private static int run(long id, String[] args) {
        cancelled = false;
        String input = null;
        String crop = null;
        double start = -1;
        double duration = -1;
        double end = -1;
        for (int i = 0; i < args.length - 1; i++) {
            String arg = args[i];
            if (arg.equals("-i")) {
                input = args[++i];
            } else if (arg.equals("-vf") || arg.equals("-filter:v")) {
                Matcher m = Pattern.compile("crop=(\\d+):(\\d+):(\\d+):(\\d+)").matcher(args[++i]);
                if (m.find()) {
                    crop = m.group(0);
                }
            } else if (arg.equals("-ss")) {
                start = seconds(args[++i]);
            } else if (arg.equals("-t")) {
                duration = seconds(args[++i]);
            } else if (arg.equals("-to")) {
                end = seconds(args[++i]);
            }
        }
        String output = args.length > 0 ? args[args.length - 1] : null;
        if (input == null || output == null || !new File(input.replace("file://", "")).isFile()) {
            Log.e(TAG, "no readable input or no output");
            return RETURN_CODE_FAILURE;
        }
        input = input.replace("file://", "");
        try {
            if (crop != null) {
                String[] p = crop.substring(5).split(":");
                return cropVideo(id, input, output, Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]), Integer.parseInt(p[3]));
            }
            if (start >= 0 || duration >= 0 || end >= 0) {
                double from = Math.max(start, 0);
                double to = end >= 0 ? end : duration >= 0 ? from + duration : Double.MAX_VALUE;
                cut(input, output, from, to);
                report(id, (int) ((to == Double.MAX_VALUE ? from : to) * 1000), 0);
                return RETURN_CODE_SUCCESS;
            }
        } catch (Throwable e) {
            Log.e(TAG, "command failed", e);
            new File(output).delete();
            return cancelled ? RETURN_CODE_CANCEL : RETURN_CODE_FAILURE;
        }
        Log.e(TAG, "command not supported by this stand-in");
        return RETURN_CODE_FAILURE;
    }

    static double seconds(String value) {
        if (value.contains(":")) {
            String[] parts = value.split(":");
            double total = 0;
            for (String part : parts) {
                total = total * 60 + Double.parseDouble(part);
            }
            return total;
        }
        return Double.parseDouble(value);
    }

    private static void report(long id, int timeMs, int frame) {
        StatisticsCallback callback = statisticsCallback;
        if (callback != null) {
            callback.apply(new Statistics(id, timeMs, frame));
        }
    }

    /** Copies the samples between from and to (seconds) of every track; no re-encoding. */
    static void cut(String input, String output, double from, double to) throws IOException {
        Movie movie = MovieCreator.build(input);
        List<Track> tracks = movie.getTracks();
        movie.setTracks(new ArrayList<>());
        for (Track track : tracks) {
            long[] sync = track.getSyncSamples();
            if (sync != null && sync.length > 0) {
                long[] durations = track.getSampleDurations();
                double scale = track.getTrackMetaData().getTimescale();
                double time = 0;
                double best = 0;
                for (int i = 0; i < durations.length && time <= from + 1e-6; i++) {
                    if (java.util.Arrays.binarySearch(sync, i + 1) >= 0) {
                        best = time;
                    }
                    time += durations[i] / scale;
                }
                from = best;
                break;
            }
        }
        for (Track track : tracks) {
            long[] durations = track.getSampleDurations();
            double scale = track.getTrackMetaData().getTimescale();
            long first = -1;
            long last = durations.length;
            double time = 0;
            for (int i = 0; i < durations.length; i++) {
                if (first < 0 && time >= from - 1e-6) {
                    first = i;
                }
                if (time >= to - 1e-6) {
                    last = i;
                    break;
                }
                time += durations[i] / scale;
            }
            if (first >= 0 && last > first) {
                movie.addTrack(new CroppedTrack(track, first, last));
            }
        }
        if (movie.getTracks().isEmpty()) {
            throw new IOException("nothing between " + from + " and " + to + " s");
        }
        Container out = new DefaultMp4Builder().build(movie);
        try (FileOutputStream stream = new FileOutputStream(output); FileChannel channel = stream.getChannel()) {
            out.writeContainer(channel);
        }
    }

    /** What re-encoding does to each decoded frame: frame n (from 1) of a video of fps frames a second. */
    public interface FrameChange {
        Picture apply(Picture frame, int n, int fps) throws IOException;
    }

    /** Keeps the rectangle (x, y, w, h) of every frame (sides made even), re-encoded by transcode. */
    static int cropVideo(long id, String input, String output, int w, int h, int x, int y) throws IOException {
        transcode(input, output, true, (frame, n, fps) -> {
            if (cancelled) {
                throw new IOException("cancelled");
            }
            int srcW = frame.getCroppedWidth();
            int srcH = frame.getCroppedHeight();
            int cx = Math.max(0, Math.min(x, srcW - 2)) & ~1;
            int cy = Math.max(0, Math.min(y, srcH - 2)) & ~1;
            int cw = Math.max(2, Math.min(w, srcW - cx)) & ~1;
            int ch = Math.max(2, Math.min(h, srcH - cy)) & ~1;
            frame.setCrop(new Rect(cx, cy, cw, ch));
            report(id, n * 1000 / fps, n);
            return frame.cropped();
        });
        return RETURN_CODE_SUCCESS;
    }

    /**
     * Decodes the video track with JCodec (the platform's codecs do not run on this host), hands
     * every frame to change and encodes what it answers as H.264 at the source's frame rate; the
     * audio track is copied unchanged when keepSound. The crop here and the video-effect composer
     * stand-in (unnamed.VideoProcessor) run through it. JCodec leaves uncompressed (I_PCM)
     * macroblocks blank, so such videos come out blank.
     */
    public static void transcode(String input, String output, boolean keepSound, FrameChange change) throws IOException {
        File video = new File(output + ".video.mp4");
        try {
            FrameGrab grab = FrameGrab.createFrameGrab(NIOUtils.readableChannel(new File(input)));
            DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
            int fps = meta.getTotalDuration() > 0 ? Math.max(1, (int) Math.round(meta.getTotalFrames() / meta.getTotalDuration())) : 25;
            SequenceEncoder encoder = SequenceEncoder.createWithFps(NIOUtils.writableChannel(video), Rational.R(fps, 1));
            int frames = 0;
            Picture frame;
            while ((frame = grab.getNativeFrame()) != null) {
                encoder.encodeNativeFrame(rgb(change.apply(frame, ++frames, fps)));
            }
            encoder.finish();
            if (frames == 0) {
                throw new IOException("no frames in " + input);
            }
            Movie movie = MovieCreator.build(video.getPath());
            for (Track track : MovieCreator.build(input).getTracks()) {
                if (keepSound && "soun".equals(track.getHandler())) {
                    movie.addTrack(track);
                }
            }
            Container out = new DefaultMp4Builder().build(movie);
            try (FileOutputStream stream = new FileOutputStream(output); FileChannel channel = stream.getChannel()) {
                out.writeContainer(channel);
            }
        } catch (JCodecException e) {
            throw new IOException(e);
        } finally {
            video.delete();
        }
    }

    /** The shown part of a decoded frame in RGB, as JCodec keeps it (each sample less 128). */
    public static Picture rgb(Picture frame) {
        Picture shown = frame.cropped();
        if (shown.getColor() == ColorSpace.RGB) {
            return shown;
        }
        Picture rgb = Picture.create(shown.getWidth(), shown.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(shown.getColor(), ColorSpace.RGB).transform(shown, rgb);
        return rgb;
    }
}
