// Stand-in for the video-effect library's mp4 composer (not served by the registry): exports a video with a GlFilter on every frame, re-encoded by the mobile-ffmpeg stand-in (JCodec).
package unnamed;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.marvhong.videoeffect.GlFilter;

import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ExecutorService;

/**
 * Exports sourcePath to outputPath (H.264 mp4, same size and length) with filter applied to every
 * frame and the frames mirrored when flipHorizontal / flipVertical is set; the sound is copied
 * unless mute. fillMode PRESERVE_ASPECT_FIT keeps the whole frame (the size does not change).
 * listener hears the end or the failure. run() does the work on the calling thread; the screen
 * runs it on executor.
 */
public class VideoProcessor {
    public final String sourcePath;
    public final String outputPath;
    public FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    public GlFilter filter;
    public boolean mute;
    public boolean flipHorizontal;
    public boolean flipVertical;
    public VideoTaskCallback listener;
    public ExecutorService executor;

    public VideoProcessor(String sourcePath, String outputPath) {
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
    }

    public void run() {
        try {
            FFmpeg.transcode(sourcePath, outputPath, !mute, (frame, n, fps) -> {
                if (Thread.currentThread().isInterrupted()) {
                    throw new IOException("export stopped");
                }
                return filterFrame(FFmpeg.rgb(frame));
            });
            if (listener != null) {
                listener.onCompleted();
            }
        } catch (Exception e) {
            new File(outputPath).delete();
            if (listener != null) {
                listener.onFailed(e);
            }
        }
    }

    /** A copy of rgb (JCodec's RGB: each sample less 128) with the filter and flips applied. */
    Picture filterFrame(Picture rgb) {
        int width = rgb.getWidth();
        int height = rgb.getHeight();
        byte[] in = rgb.getPlaneData(0);
        Picture result = Picture.create(width, height, ColorSpace.RGB);
        byte[] out = result.getPlaneData(0);
        float[] pixel = new float[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int from = 3 * ((flipVertical ? height - 1 - y : y) * width + (flipHorizontal ? width - 1 - x : x));
                int to = 3 * (y * width + x);
                for (int c = 0; c < 3; c++) {
                    pixel[c] = (in[from + c] + 128) / 255f;
                }
                if (filter != null) {
                    filter.apply(pixel);
                }
                for (int c = 0; c < 3; c++) {
                    out[to + c] = (byte) (Math.round(pixel[c] * 255f) - 128);
                }
            }
        }
        return result;
    }
}
