// Stand-in for mobile-ffmpeg's FFmpeg (not served by the registry): runs the two commands the app gives it, a crop (-vf crop=W:H:X:Y) and a cut (-ss/-t/-to), on the given file with the platform's codecs and the mp4 parser.
package com.arthenica.mobileffmpeg;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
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

    /**
     * Decodes the video track, keeps the rectangle (x, y, w, h) of every frame (sides made even)
     * and encodes it again as H.264; an audio track is copied unchanged.
     */
    static int cropVideo(long id, String input, String output, int w, int h, int x, int y) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaExtractor audioExtractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(input);
            audioExtractor.setDataSource(input);
            int videoTrack = -1;
            int audioTrack = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/") && videoTrack < 0) {
                    videoTrack = i;
                } else if (mime != null && mime.startsWith("audio/") && audioTrack < 0) {
                    audioTrack = i;
                }
            }
            if (videoTrack < 0) {
                throw new IOException("no video track in " + input);
            }
            MediaFormat inFormat = extractor.getTrackFormat(videoTrack);
            int srcW = inFormat.getInteger(MediaFormat.KEY_WIDTH);
            int srcH = inFormat.getInteger(MediaFormat.KEY_HEIGHT);
            x = Math.max(0, Math.min(x, srcW - 2)) & ~1;
            y = Math.max(0, Math.min(y, srcH - 2)) & ~1;
            w = Math.max(2, Math.min(w, srcW - x)) & ~1;
            h = Math.max(2, Math.min(h, srcH - y)) & ~1;
            extractor.selectTrack(videoTrack);
            decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME));
            inFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            decoder.configure(inFormat, null, null, 0);
            decoder.start();
            MediaFormat outFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, w, h);
            outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            outFormat.setInteger(MediaFormat.KEY_BIT_RATE, Math.max(500_000, w * h * 4));
            outFormat.setInteger(MediaFormat.KEY_FRAME_RATE, inFormat.containsKey(MediaFormat.KEY_FRAME_RATE) ? inFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : 30);
            outFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            endSeen = false;
            muxer = new MediaMuxer(output, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (inFormat.containsKey("rotation-degrees")) {
                muxer.setOrientationHint(inFormat.getInteger("rotation-degrees"));
            }
            int muxAudio = -1;
            if (audioTrack >= 0) {
                audioExtractor.selectTrack(audioTrack);
                muxAudio = muxer.addTrack(audioExtractor.getTrackFormat(audioTrack));
            }
            int muxVideo = -1;
            boolean muxerStarted = false;
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean encoderDone = false;
            int frames = 0;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (!encoderDone) {
                if (cancelled) {
                    throw new IOException("cancelled");
                }
                if (!inputDone) {
                    int in = decoder.dequeueInputBuffer(10_000);
                    if (in >= 0) {
                        ByteBuffer buffer = decoder.getInputBuffer(in);
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            decoder.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                if (!decoderDone) {
                    int out = decoder.dequeueOutputBuffer(info, 10_000);
                    if (out >= 0) {
                        boolean end = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                        long time = info.presentationTimeUs;
                        if (info.size > 0) {
                            Image frame = decoder.getOutputImage(out);
                            int encIn = -1;
                            while (encIn < 0 && !cancelled) {
                                encIn = encoder.dequeueInputBuffer(10_000);
                                if (encIn < 0) {
                                    muxVideo = drain(encoder, muxer, info, muxVideo, muxAudio, false);
                                    muxerStarted = muxVideo >= 0;
                                }
                            }
                            Image target = encoder.getInputImage(encIn);
                            copyCropped(frame, target, x, y, w, h);
                            frame.close();
                            encoder.queueInputBuffer(encIn, 0, w * h * 3 / 2, time, 0);
                            frames++;
                            report(id, (int) (time / 1000), frames);
                        }
                        decoder.releaseOutputBuffer(out, false);
                        if (end) {
                            decoderDone = true;
                            int encIn = encoder.dequeueInputBuffer(-1);
                            encoder.queueInputBuffer(encIn, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        }
                    }
                }
                // Once the decoder has ended, this drains the encoder to its end.
                muxVideo = drain(encoder, muxer, info, muxVideo, muxAudio, decoderDone);
                muxerStarted = muxVideo >= 0;
                encoderDone = decoderDone && endSeen;
            }
            if (muxAudio >= 0 && muxerStarted) {
                ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
                MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();
                while (true) {
                    int size = audioExtractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        break;
                    }
                    audioInfo.set(0, size, audioExtractor.getSampleTime(), audioExtractor.getSampleFlags());
                    muxer.writeSampleData(muxAudio, buffer, audioInfo);
                    audioExtractor.advance();
                }
            }
            if (!muxerStarted) {
                throw new IOException("the encoder gave no frames");
            }
            return RETURN_CODE_SUCCESS;
        } finally {
            endSeen = false;
            if (decoder != null) {
                try { decoder.stop(); } catch (RuntimeException ignored) { }
                decoder.release();
            }
            if (encoder != null) {
                try { encoder.stop(); } catch (RuntimeException ignored) { }
                encoder.release();
            }
            if (muxer != null) {
                try { muxer.stop(); } catch (RuntimeException ignored) { }
                muxer.release();
            }
            extractor.release();
            audioExtractor.release();
        }
    }

    private static volatile boolean endSeen;

    /**
     * Writes what the encoder has ready; starts the muxer when the encoder's format is known.
     * Returns the muxer's video track (or -1 while not started); sets endSeen at the stream's end.
     */
    private static int drain(MediaCodec encoder, MediaMuxer muxer, MediaCodec.BufferInfo info, int muxVideo, int muxAudio, boolean untilEnd) {
        while (true) {
            int out = encoder.dequeueOutputBuffer(info, untilEnd ? 10_000 : 0);
            if (out == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!untilEnd || endSeen) {
                    return muxVideo;
                }
                continue;
            }
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                muxVideo = muxer.addTrack(encoder.getOutputFormat());
                muxer.start();
                continue;
            }
            if (out < 0) {
                continue;
            }
            ByteBuffer data = encoder.getOutputBuffer(out);
            boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
            if (!config && info.size > 0 && muxVideo >= 0) {
                data.position(info.offset);
                data.limit(info.offset + info.size);
                muxer.writeSampleData(muxVideo, data, info);
            }
            encoder.releaseOutputBuffer(out, false);
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                endSeen = true;
                return muxVideo;
            }
        }
    }

    /** Copies the rectangle of the three planes of src into dst (both YUV 4:2:0). */
    static void copyCropped(Image src, Image dst, int x, int y, int w, int h) {
        Image.Plane[] from = src.getPlanes();
        Image.Plane[] to = dst.getPlanes();
        for (int p = 0; p < 3; p++) {
            int shift = p == 0 ? 0 : 1;
            int px = x >> shift;
            int py = y >> shift;
            int pw = w >> shift;
            int ph = h >> shift;
            ByteBuffer in = from[p].getBuffer();
            ByteBuffer out = to[p].getBuffer();
            int inRow = from[p].getRowStride();
            int inPixel = from[p].getPixelStride();
            int outRow = to[p].getRowStride();
            int outPixel = to[p].getPixelStride();
            for (int row = 0; row < ph; row++) {
                for (int col = 0; col < pw; col++) {
                    byte value = in.get((py + row) * inRow + (px + col) * inPixel);
                    out.put(row * outRow + col * outPixel, value);
                }
            }
        }
    }
}
