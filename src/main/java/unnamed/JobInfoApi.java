/*
 * Static one-line wrappers that forward to SeekableByteChannel positioning and reading, and to
 * JobInfo.Builder content-URI trigger setup.
 */
package unnamed;

import android.app.job.JobInfo;
import android.net.Uri;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;

public abstract class JobInfoApi {

    public static void seekChannel(SeekableByteChannel byteChannel, long l) throws IOException {
        byteChannel.position(l);
    }

    /**
     * Reads up to dst's remaining space. The byte count, or -1 at end of stream, is not returned,
     * so callers must inspect dst's position.
     */
    public static void readChannel(SeekableByteChannel byteChannel, ByteBuffer dst) throws IOException {
        byteChannel.read(dst);
    }



    /**
     * The delay is in milliseconds, as JobInfo.Builder expects.
     */
    public static void setTriggerMaxDelay(JobInfo.Builder builder, long l) {
        builder.setTriggerContentMaxDelay(l);
    }

    /**
     * n is the TriggerContentUri flag set, for example FLAG_NOTIFY_FOR_DESCENDANTS, or 0 for none.
     */
    public static JobInfo.TriggerContentUri createTriggerUri(Uri uri, int n) {
        return new JobInfo.TriggerContentUri(uri, n);
    }

    public static void noOp() {
    }

    public static void setTriggerUpdateDelay(JobInfo.Builder builder, long l) {
        builder.setTriggerContentUpdateDelay(l);
    }

    public static void addTriggerUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }
}
