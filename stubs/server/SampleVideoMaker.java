// Test-side helper of the stand-ins: makes small, real H.264 mp4 videos (no encoder needed) for the stand-in server's stock videos and for tests of the video jobs.
package stubs.server;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.tracks.h264.H264TrackImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Every frame is an IDR picture of uncompressed (I_PCM) macroblocks, so any frame is a key frame
 * and a cut can fall on any frame. Frame i is filled with a colour that changes with i, so a
 * decoded frame tells which one it is. Sizes are rounded up to whole macroblocks (16 pixels).
 */
public final class SampleVideoMaker {
    private SampleVideoMaker() {
    }

    /** Writes an mp4 of frames frames at fps frames per second, width x height pixels. */
    public static File make(File target, int width, int height, int frames, int fps) throws IOException {
        int mbW = (width + 15) / 16;
        int mbH = (height + 15) / 16;
        File annexB = File.createTempFile("sample", ".h264");
        try {
            try (FileOutputStream out = new FileOutputStream(annexB)) {
                out.write(nal(3, 7, sps(mbW, mbH)));
                out.write(nal(3, 8, pps()));
                for (int i = 0; i < frames; i++) {
                    // An access unit delimiter (primary_pic_type I) opens every picture.
                    out.write(nal(0, 9, new byte[]{0x10}));
                    out.write(nal(3, 5, idrSlice(mbW, mbH, i)));
                }
            }
            H264TrackImpl track = new H264TrackImpl(new FileDataSourceImpl(annexB), "eng", fps, 1);
            Movie movie = new Movie();
            movie.addTrack(track);
            Container container = new DefaultMp4Builder().build(movie);
            try (FileOutputStream out = new FileOutputStream(target); FileChannel channel = out.getChannel()) {
                container.writeContainer(channel);
            }
            track.close();
        } finally {
            annexB.delete();
        }
        return target;
    }

    public static void main(String[] args) throws IOException {
        make(new File(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]));
    }

    /** Writes bits most significant first, with Exp-Golomb codes. */
    static final class Bits {
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int current;
        int count;

        void bit(int b) {
            current = (current << 1) | (b & 1);
            if (++count == 8) {
                bytes.write(current);
                current = 0;
                count = 0;
            }
        }

        void bits(int value, int n) {
            for (int i = n - 1; i >= 0; i--) {
                bit(value >> i);
            }
        }

        void ue(int value) {
            int v = value + 1;
            int len = 32 - Integer.numberOfLeadingZeros(v);
            bits(0, len - 1);
            bits(v, len);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (count != 0) {
                bit(0);
            }
        }

        void trailing() {
            bit(1);
            align();
        }

        byte[] toBytes() {
            return bytes.toByteArray();
        }
    }

    static byte[] sps(int mbW, int mbH) {
        Bits b = new Bits();
        b.bits(66, 8);          // profile_idc: baseline
        b.bits(0xC0, 8);        // constraint_set0 and constraint_set1
        b.bits(30, 8);          // level_idc 3.0
        b.ue(0);                // seq_parameter_set_id
        b.ue(0);                // log2_max_frame_num_minus4
        b.ue(2);                // pic_order_cnt_type
        b.ue(1);                // max_num_ref_frames
        b.bit(0);               // gaps_in_frame_num_value_allowed_flag
        b.ue(mbW - 1);
        b.ue(mbH - 1);
        b.bit(1);               // frame_mbs_only_flag
        b.bit(1);               // direct_8x8_inference_flag
        b.bit(0);               // frame_cropping_flag
        b.bit(0);               // vui_parameters_present_flag
        b.trailing();
        return b.toBytes();
    }

    static byte[] pps() {
        Bits b = new Bits();
        b.ue(0);                // pic_parameter_set_id
        b.ue(0);                // seq_parameter_set_id
        b.bit(0);               // entropy_coding_mode_flag: CAVLC
        b.bit(0);               // bottom_field_pic_order_in_frame_present_flag
        b.ue(0);                // num_slice_groups_minus1
        b.ue(0);                // num_ref_idx_l0_default_active_minus1
        b.ue(0);                // num_ref_idx_l1_default_active_minus1
        b.bit(0);               // weighted_pred_flag
        b.bits(0, 2);           // weighted_bipred_idc
        b.se(0);                // pic_init_qp_minus26
        b.se(0);                // pic_init_qs_minus26
        b.se(0);                // chroma_qp_index_offset
        b.bit(1);               // deblocking_filter_control_present_flag
        b.bit(0);               // constrained_intra_pred_flag
        b.bit(0);               // redundant_pic_cnt_present_flag
        b.trailing();
        return b.toBytes();
    }

    static byte[] idrSlice(int mbW, int mbH, int frame) {
        Bits b = new Bits();
        b.ue(0);                // first_mb_in_slice
        b.ue(7);                // slice_type: I (all slices of the picture)
        b.ue(0);                // pic_parameter_set_id
        b.bits(0, 4);           // frame_num
        b.ue(frame % 2);        // idr_pic_id differs between neighbouring IDR pictures
        b.bit(0);               // no_output_of_prior_pics_flag
        b.bit(0);               // long_term_reference_flag
        b.se(0);                // slice_qp_delta
        b.ue(1);                // disable_deblocking_filter_idc
        // The colour of frame i: luma steps through the range, chroma turns slowly.
        int y = 32 + (frame * 16) % 192;
        int cb = 64 + (frame * 8) % 128;
        int cr = 192 - (frame * 8) % 128;
        for (int mb = 0; mb < mbW * mbH; mb++) {
            b.ue(25);           // mb_type: I_PCM
            b.align();          // pcm_alignment_zero_bit
            for (int i = 0; i < 256; i++) {
                b.bits(y, 8);
            }
            for (int i = 0; i < 64; i++) {
                b.bits(cb, 8);
            }
            for (int i = 0; i < 64; i++) {
                b.bits(cr, 8);
            }
        }
        b.trailing();
        return b.toBytes();
    }

    /** Start code, NAL header and the payload with emulation prevention bytes. */
    static byte[] nal(int refIdc, int type, byte[] rbsp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write((refIdc << 5) | type);
        int zeros = 0;
        for (byte value : rbsp) {
            int v = value & 0xFF;
            if (zeros >= 2 && v <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(v);
            zeros = v == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }
}
