package unnamed;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.marvhong.videoeffect.GlFilter;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;

/**
 * Exports sourcePath to outputPath (H.264 mp4, same size) with filter applied to every frame and
 * the frames mirrored when flipHorizontal / flipVertical is set; the sound is copied unless mute.
 * fillMode PRESERVE_ASPECT_FIT keeps the whole frame (the size does not change). listener hears
 * the progress (0..1), the end or the failure. run() does the work on the calling thread; the
 * screen runs it on executor.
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
            export();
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

    public void export() throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaExtractor audioExtractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        MediaMuxer muxer = null;
        boolean muxerStarted = false;
        try {
            extractor.setDataSource(sourcePath);
            audioExtractor.setDataSource(sourcePath);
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
                throw new IOException("no video track in " + sourcePath);
            }
            MediaFormat inFormat = extractor.getTrackFormat(videoTrack);
            int width = inFormat.getInteger(MediaFormat.KEY_WIDTH) & ~1;
            int height = inFormat.getInteger(MediaFormat.KEY_HEIGHT) & ~1;
            long durationUs = inFormat.containsKey(MediaFormat.KEY_DURATION) ? inFormat.getLong(MediaFormat.KEY_DURATION) : 0L;
            extractor.selectTrack(videoTrack);
            decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME));
            inFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            decoder.configure(inFormat, null, null, 0);
            decoder.start();
            MediaFormat outFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            outFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            outFormat.setInteger(MediaFormat.KEY_BIT_RATE, Math.max(500_000, width * height * 4));
            outFormat.setInteger(MediaFormat.KEY_FRAME_RATE, inFormat.containsKey(MediaFormat.KEY_FRAME_RATE) ? inFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : 30);
            outFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoder.start();
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (inFormat.containsKey("rotation-degrees")) {
                muxer.setOrientationHint(inFormat.getInteger("rotation-degrees"));
            }
            int muxAudio = -1;
            if (audioTrack >= 0 && !mute) {
                audioExtractor.selectTrack(audioTrack);
                muxAudio = muxer.addTrack(audioExtractor.getTrackFormat(audioTrack));
            }
            int muxVideo = -1;
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean encoderDone = false;
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            MediaCodec.BufferInfo outInfo = new MediaCodec.BufferInfo();
            while (!encoderDone) {
                if (Thread.currentThread().isInterrupted()) {
                    throw new IOException("export stopped");
                }
                if (!inputDone) {
                    int in = decoder.dequeueInputBuffer(10_000);
                    if (in >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(in), 0);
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
                            int encIn = encoder.dequeueInputBuffer(-1);
                            Image target = encoder.getInputImage(encIn);
                            filterFrame(frame, target, width, height);
                            frame.close();
                            encoder.queueInputBuffer(encIn, 0, width * height * 3 / 2, time, 0);
                            if (listener != null && durationUs > 0) {
                                listener.onProgress(Math.min(1.0, (double) time / durationUs));
                            }
                        }
                        decoder.releaseOutputBuffer(out, false);
                        if (end) {
                            decoderDone = true;
                            int encIn = encoder.dequeueInputBuffer(-1);
                            encoder.queueInputBuffer(encIn, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        }
                    }
                }
                // Writes what the encoder has ready; after the decoder's end, until the encoder's.
                while (true) {
                    int out = encoder.dequeueOutputBuffer(outInfo, decoderDone ? 10_000 : 0);
                    if (out == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        if (!decoderDone) {
                            break;
                        }
                        continue;
                    }
                    if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        muxVideo = muxer.addTrack(encoder.getOutputFormat());
                        muxer.start();
                        muxerStarted = true;
                        continue;
                    }
                    if (out < 0) {
                        continue;
                    }
                    ByteBuffer data = encoder.getOutputBuffer(out);
                    if ((outInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && outInfo.size > 0 && muxerStarted) {
                        data.position(outInfo.offset);
                        data.limit(outInfo.offset + outInfo.size);
                        muxer.writeSampleData(muxVideo, data, outInfo);
                    }
                    encoder.releaseOutputBuffer(out, false);
                    if ((outInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        encoderDone = true;
                        break;
                    }
                }
            }
            if (!muxerStarted) {
                throw new IOException("the encoder gave no frames");
            }
            if (muxAudio >= 0) {
                ByteBuffer buffer = ByteBuffer.allocate(1 << 20);
                MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();
                int size;
                while ((size = audioExtractor.readSampleData(buffer, 0)) >= 0) {
                    audioInfo.set(0, size, audioExtractor.getSampleTime(), audioExtractor.getSampleFlags());
                    muxer.writeSampleData(muxAudio, buffer, audioInfo);
                    audioExtractor.advance();
                }
            }
        } finally {
            if (decoder != null) {
                try { decoder.stop(); } catch (RuntimeException ignored) { }
                decoder.release();
            }
            if (encoder != null) {
                try { encoder.stop(); } catch (RuntimeException ignored) { }
                encoder.release();
            }
            if (muxer != null) {
                if (muxerStarted) {
                    try { muxer.stop(); } catch (RuntimeException ignored) { }
                }
                muxer.release();
            }
            extractor.release();
            audioExtractor.release();
        }
    }

    /**
     * Writes src (YUV 4:2:0) into dst with the filter and flips applied. Each 2x2 block shares its
     * chroma: the four pixels are turned into RGB, filtered, and their new chroma is averaged.
     */
    public void filterFrame(Image src, Image dst, int width, int height) {
        Image.Plane[] in = src.getPlanes();
        Image.Plane[] out = dst.getPlanes();
        ByteBuffer inY = in[0].getBuffer();
        ByteBuffer inU = in[1].getBuffer();
        ByteBuffer inV = in[2].getBuffer();
        ByteBuffer outY = out[0].getBuffer();
        ByteBuffer outU = out[1].getBuffer();
        ByteBuffer outV = out[2].getBuffer();
        float[] rgb = new float[3];
        for (int by = 0; by < height; by += 2) {
            for (int bx = 0; bx < width; bx += 2) {
                // The block's source: mirrored when a flip is asked for.
                int sx = flipHorizontal ? width - 2 - bx : bx;
                int sy = flipVertical ? height - 2 - by : by;
                int chroma = (sy / 2) * in[1].getRowStride() + (sx / 2) * in[1].getPixelStride();
                float u = (inU.get(chroma) & 0xFF) - 128f;
                float v = (inV.get((sy / 2) * in[2].getRowStride() + (sx / 2) * in[2].getPixelStride()) & 0xFF) - 128f;
                float sumU = 0;
                float sumV = 0;
                for (int dy = 0; dy < 2; dy++) {
                    for (int dx = 0; dx < 2; dx++) {
                        int px = sx + (flipHorizontal ? 1 - dx : dx);
                        int py = sy + (flipVertical ? 1 - dy : dy);
                        float y = 1.164f * ((inY.get(py * in[0].getRowStride() + px * in[0].getPixelStride()) & 0xFF) - 16f);
                        rgb[0] = (y + 1.596f * v) / 255f;
                        rgb[1] = (y - 0.813f * v - 0.391f * u) / 255f;
                        rgb[2] = (y + 2.018f * u) / 255f;
                        for (int c = 0; c < 3; c++) {
                            rgb[c] = Math.max(0f, Math.min(1f, rgb[c]));
                        }
                        if (filter != null) {
                            filter.apply(rgb);
                        }
                        float newY = 16f + 65.481f * rgb[0] + 128.553f * rgb[1] + 24.966f * rgb[2];
                        sumU += -37.797f * rgb[0] - 74.203f * rgb[1] + 112f * rgb[2];
                        sumV += 112f * rgb[0] - 93.786f * rgb[1] - 18.214f * rgb[2];
                        outY.put((by + dy) * out[0].getRowStride() + (bx + dx) * out[0].getPixelStride(), (byte) clamp(newY));
                    }
                }
                outU.put((by / 2) * out[1].getRowStride() + (bx / 2) * out[1].getPixelStride(), (byte) clamp(128f + sumU / 4f));
                outV.put((by / 2) * out[2].getRowStride() + (bx / 2) * out[2].getPixelStride(), (byte) clamp(128f + sumV / 4f));
            }
        }
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
