/*
 * Trims a video by cutting its mp4 samples. onCreate reads the duration with readDurationMs and
 * closes with RESULT_CANCELED when the duration is unreadable; otherwise it sets up the slider in
 * seconds and a looping-free preview. Save passes the slider range to startTrim. startTrim checks
 * the length, runs trimVideo on a single worker thread and posts onTrimFinished back to the UI
 * thread, which sets the result. trimVideo aligns the start to a key frame of the first track that
 * has any and crops every track at the same times. The progress views are static and are cleared
 * in onDestroy.
 */
package com.video.ui.videotrim.features.trim;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.coremedia.iso.boxes.Container;
import com.google.android.material.slider.RangeSlider;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.onestory.storymaker.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Trims the video "selected_video" to the range chosen on the slider (at least MIN_DURATION_MS, at
 * most MAX_DURATION_MS) and answers RESULT_OK with the trimmed file in "selected_trim_video" and
 * "selected_video", and the "bg_video" flag in "back_video". Callers start it with request 777.
 * The cut is made on the mp4 samples (no re-encoding); the start moves back to the key frame at
 * or before it so the trimmed file begins decodable.
 */
public class VideoTrimmerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Bounds on the selected length, checked in startTrim; the messages show them in whole
     * seconds.
     */
    public static final long MIN_DURATION_MS = 1000L;
    public static final long MAX_DURATION_MS = 60000L;
    /** Shown while a trim runs; static because the progress parser of the trim reaches them so. */
    public static ProgressBar progressBar;
    public static TextView progressText;
    /**
     * Highest progress shown so far; updateProgress ignores lower values so the bar never moves
     * backwards.
     */
    public int lastProgress;
    public String sourcePath;
    public long durationMs;
    public boolean isBgVideo;
    public VideoView videoView;
    public RangeSlider rangeSlider;
    public TextView rangeText;
    public View progressLayout;
    /**
     * Created on the first trim; its single thread runs trims one after another, and onDestroy
     * shuts it down.
     */
    public ExecutorService executor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);
        Intent intent = getIntent();
        sourcePath = intent.getStringExtra("selected_video");
        isBgVideo = intent.getBooleanExtra("bg_video", false);
        videoView = findViewById(R.id.videoView);
        rangeSlider = findViewById(R.id.trimRangeSlider);
        rangeText = findViewById(R.id.txtTrimRange);
        progressLayout = findViewById(R.id.layTrimProgress);
        progressBar = findViewById(R.id.trimProgressBar);
        progressText = findViewById(R.id.trimProgressText);
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
        if (sourcePath != null) {
            // The prefix is stripped so File and MediaMetadataRetriever get a plain path.
            sourcePath = sourcePath.replace("file://", "");
        }
        durationMs = readDurationMs(sourcePath);
        // readDurationMs returns 0 for anything unreadable, and the screen then closes before the
        // slider or player are set up.
        if (durationMs <= 0L) {
            Toast.makeText(this, R.string.video_trim_unreadable, Toast.LENGTH_SHORT).show();
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        // The slider works in seconds; the first selection is the first MAX_DURATION_MS.
        float seconds = durationMs / 1000f;
        rangeSlider.setValueFrom(0f);
        rangeSlider.setValueTo(seconds);
        // Example: a 90 s video gives a slider of 0–90 with 0–60 selected; a 20 s video selects
        // all 0–20.
        rangeSlider.setValues(0f, Math.min(seconds, MAX_DURATION_MS / 1000f));
        rangeSlider.addOnChangeListener((slider, value, fromUser) -> {
            showRange();
            if (fromUser) {
                // Only user moves seek, and always to the start thumb, even when the end thumb
                // moved.
                videoView.seekTo((int) (slider.getValues().get(0) * 1000));
            }
        });
        showRange();
        videoView.setVideoURI(Uri.fromFile(new File(sourcePath)));
        videoView.setOnPreparedListener(player -> videoView.start());
    }

    /** Duration in milliseconds of the video at path, or 0 when it can not be read. */
    public static long readDurationMs(String path) {
        // A missing path or a path that is not a regular file gives 0 without opening the
        // retriever.
        if (path == null || !new File(path).isFile()) {
            return 0L;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // A non-positive or missing value counts as unknown and falls through to the mp4
            // header; a non-numeric one throws NumberFormatException, which the catch absorbs.
            if (duration != null && Long.parseLong(duration) > 0L) {
                return Long.parseLong(duration);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // release runs whether or not reading succeeded.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The platform could not tell; read the movie header. mp4parser loops forever on a file
        // that is not made of boxes, so only a file opening with an ftyp box is parsed.
        try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(path, "r")) {
            byte[] head = new byte[8];
            // In an mp4 the first 4 bytes are the first box's size and the next 4 its type, so
            // bytes 4–7 must read "ftyp".
            if (file.read(head) < 8 || !new String(head, 4, 4, "ISO-8859-1").equals("ftyp")) {
                return 0L;
            }
        } catch (IOException e) {
            return 0L;
        }
        try {
            Movie movie = MovieCreator.build(path);
            long longest = 0L;
            for (Track track : movie.getTracks()) {
                // Track duration is in timescale units; e.g. 90000 at timescale 1000 is 90000 ms,
                // and at 30000 it is 3000 ms. The longest track wins.
                longest = Math.max(longest, track.getDuration() * 1000L / track.getTrackMetaData().getTimescale());
            }
            return longest;
        } catch (Throwable e) {
            return 0L;
        }
    }

    public long getStartMs() {
        // Slider values are seconds as floats, and the cast truncates; e.g. 12.3456 s becomes
        // 12345 ms.
        return (long) (rangeSlider.getValues().get(0) * 1000);
    }

    public long getEndMs() {
        return (long) (rangeSlider.getValues().get(1) * 1000);
    }

    public void showRange() {
        rangeText.setText(formatTime(getStartMs()) + " - " + formatTime(getEndMs()));
    }

    public static String formatTime(long ms) {
        long seconds = ms / 1000L;
        // Example: 75000 ms gives "01:15"; minutes do not wrap, so 3725000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnBack) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (id == R.id.btnSave) {
            startTrim(getStartMs(), getEndMs());
        }
    }

    /**
     * Checks the range, then trims on a worker thread into the cache folder small_video/trimmedVideo
     * and answers the caller. Returns false when the range is refused.
     */
    public boolean startTrim(long startMs, long endMs) {
        long length = endMs - startMs;
        // Example: a 0.5 s selection is refused, while exactly 60 s passes because only longer
        // lengths are rejected.
        if (length < MIN_DURATION_MS) {
            Toast.makeText(this, getString(R.string.video_trim_too_short, (int) (MIN_DURATION_MS / 1000)), Toast.LENGTH_SHORT).show();
            return false;
        }
        if (length > MAX_DURATION_MS) {
            Toast.makeText(this, getString(R.string.video_trim_too_long, (int) (MAX_DURATION_MS / 1000)), Toast.LENGTH_SHORT).show();
            return false;
        }
        videoView.pause();
        // The external cache is used when available, otherwise the internal one.
        File cache = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File folder = new File(cache, "small_video" + File.separator + "trimmedVideo");
        folder.mkdirs();
        // The timestamp in the name keeps successive trims from overwriting each other's output.
        final String outputPath = new File(folder, "trim_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
        lastProgress = 0;
        progressLayout.setVisibility(View.VISIBLE);
        // lastProgress is reset first so the bar can restart from 0 for a new trim.
        updateProgress(0);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(() -> {
            boolean done;
            try {
                trimVideo(sourcePath, outputPath, startMs, endMs);
                done = true;
            } catch (Throwable e) {
                e.printStackTrace();
                // A partly written output file is removed when the trim fails.
                new File(outputPath).delete();
                done = false;
            }
            final boolean success = done;
            // onTrimFinished touches views, so it is posted to the UI thread.
            runOnUiThread(() -> onTrimFinished(success, outputPath));
        });
        return true;
    }

    public void updateProgress(int progress) {
        if (progress >= lastProgress) {
            lastProgress = progress;
            if (progressBar != null && progressText != null) {
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
            }
        }
    }

    public void onTrimFinished(boolean success, String outputPath) {
        // When the screen is already closing, for example after back during a trim, the result is
        // dropped.
        if (isFinishing()) {
            return;
        }
        progressLayout.setVisibility(View.GONE);
        if (!success) {
            Toast.makeText(this, R.string.video_trim_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        updateProgress(100);
        Intent data = new Intent();
        data.putExtra("selected_trim_video", outputPath);
        // The same path goes under both keys.
        data.putExtra("selected_video", outputPath);
        data.putExtra("back_video", isBgVideo);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Writes to outputPath the part of the mp4 at inputPath from startMs to endMs. Every track is
     * cut at the same times; the start is moved back to the key frame at or before it.
     */
    public static void trimVideo(String inputPath, String outputPath, long startMs, long endMs) throws IOException {
        Movie movie = MovieCreator.build(inputPath);
        List<Track> tracks = movie.getTracks();
        // The original tracks are kept in tracks, and only their cropped versions are added back
        // below.
        movie.setTracks(new ArrayList<>());
        double startTime = startMs / 1000.0;
        double endTime = endMs / 1000.0;
        for (Track track : tracks) {
            long[] syncSamples = track.getSyncSamples();
            // Only the first track that has key frames sets the start, and every track is then cut
            // at that time; with no key frames anywhere the start stays exact.
            if (syncSamples != null && syncSamples.length > 0) {
                startTime = syncTimeAtOrBefore(track, startTime);
                break;
            }
        }
        for (Track track : tracks) {
            long[] durations = track.getSampleDurations();
            double timescale = track.getTrackMetaData().getTimescale();
            long startSample = -1;
            long endSample = durations.length;
            double time = 0;
            for (int i = 0; i < durations.length; i++) {
                // Example: samples of 1/30 s with startTime 1.0 and endTime 3.0 give startSample
                // 30 and endSample 90. The 1e-6 tolerance absorbs rounding in the summed time.
                if (startSample < 0 && time >= startTime - 1e-6) {
                    startSample = i;
                }
                // endSample is the first sample at or after endTime; when endTime lies past the
                // track's end, it stays at the sample count.
                if (time >= endTime - 1e-6) {
                    endSample = i;
                    break;
                }
                time += durations[i] / timescale;
            }
            // A track with no samples in the range, such as audio shorter than the start, is left
            // out.
            if (startSample >= 0 && endSample > startSample) {
                movie.addTrack(new CroppedTrack(track, startSample, endSample));
            }
        }
        if (movie.getTracks().isEmpty()) {
            // With no tracks left this throws, so the worker deletes the output and reports
            // failure.
            throw new IOException("nothing to keep between " + startMs + " and " + endMs + " ms");
        }
        Container out = new DefaultMp4Builder().build(movie);
        FileOutputStream stream = new FileOutputStream(outputPath);
        FileChannel channel = stream.getChannel();
        try {
            // The channel and stream are closed in finally, so the file is released even if
            // writing fails.
            out.writeContainer(channel);
        } finally {
            channel.close();
            stream.close();
        }
    }

    /** The time of the last key frame of track at or before time. */
    public static double syncTimeAtOrBefore(Track track, double time) {
        long[] syncSamples = track.getSyncSamples();
        long[] durations = track.getSampleDurations();
        double timescale = track.getTrackMetaData().getTimescale();
        double current = 0;
        double best = 0;
        for (int i = 0; i < durations.length; i++) {
            // Scanning stops once past time, so best holds the last key frame at or before it, or
            // 0 when none is found.
            if (current > time + 1e-6) {
                break;
            }
            // Sync sample numbers count from 1.
            if (Arrays.binarySearch(syncSamples, i + 1) >= 0) {
                // Example: key frames {1, 31, 61} with 1/30 s samples and time 1.5 give best =
                // 1.0, the time of sample 31.
                best = current;
            }
            current += durations[i] / timescale;
        }
        return best;
    }

    @Override
    public void onDestroy() {
        if (executor != null) {
            // shutdownNow interrupts a running trim; onTrimFinished then sees isFinishing and does
            // nothing.
            executor.shutdownNow();
        }
        // The static views are cleared so they do not keep this activity's views after it is
        // destroyed.
        progressBar = null;
        progressText = null;
        super.onDestroy();
    }
}
