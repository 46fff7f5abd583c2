/*
 * One class implements many unrelated callback interfaces, and the int chosen at construction
 * picks the branch in the few methods that switch on it. A static helper deletes text around a
 * collapsed cursor, widening the range to cover whole deletable spans. The two sticker touch-up
 * handlers mirror the sticker being handled around its midpoint, notify the view's listener and
 * redraw. The kind also keeps opening, typing and closing of file streams consistent: kind 19
 * works with file descriptors and every other kind with input streams. Most other callbacks have
 * empty bodies or return fresh objects.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;
import android.text.Editable;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.inputmethod.InputConnection;

import com.image.ui.view.sticker.StickerView;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.video.ui.view.sticker.StickerViewVideo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class EditableHelper implements DialogClickListener, FileOpener, ListResetter, AdListener2, PermissionRequestErrorListener, ListSupplier, ImageStickerIconEvent, VideoStickerIconEvent, StatusListener, ActivityCallback, CompletionCallback, ExportListener, ProviderRegistry, ResourceFactory
{
    /**
     * Fixed for the object's lifetime. The switches here test only 2, 16 and 19, and any other
     * value takes the default branch.
     */
    public final int kind;

    public EditableHelper(int i) {
        this.kind = i;
    }

    /**
     * Returns true only when text was removed. Inputs that are null, negative lengths, a missing
     * selection or a non-empty selection all return false and leave the text unchanged. Text is
     * deleted only if at least one DeletableSpan is reported for the computed range, so plain text
     * around the cursor is never removed on its own. Example in char mode: cursor at 5,
     * beforeLength 1 and afterLength 0 give the range 4..5. A span over 2..6 widens this to 2..6,
     * and four chars are deleted.
     */
    public static boolean deleteSpannedAround(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        boolean deleted = false;
        if (!(editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0)) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Continues only for a caret, meaning a start and end that are both set and equal.
            if (!(selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd)) {
                int start;
                int end;
                if (inCodePoints) {
                    // Step back over whole code points; an unpaired surrogate yields -1.
                    int remaining = Math.max(beforeLength, 0);
                    int length = editable.length();
                    start = -1;
                    if (selectionStart >= 0 && length >= selectionStart && remaining >= 0) {
                        int index = selectionStart;
                        boolean afterLowSurrogate = false;
                        while (true) {
                            if (remaining == 0) {
                                start = index;
                                break;
                            }
                            index--;
                            if (index < 0) {
                                // Reaching the text start ends the walk early at 0, unless it
                                // stops between the halves of a pair, which gives -1.
                                start = afterLowSurrogate ? -1 : 0;
                                break;
                            }
                            char charAt = editable.charAt(index);
                            if (afterLowSurrogate) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    // A low surrogate without a high one before it leaves start at
                                    // -1, and that cancels the deletion.
                                    break;
                                }
                                remaining--;
                                afterLowSurrogate = false;
                            } else if (!Character.isSurrogate(charAt)) {
                                remaining--;
                            } else if (Character.isHighSurrogate(charAt)) {
                                break;
                            } else {
                                afterLowSurrogate = true;
                            }
                        }
                    }
                    // Step forward over whole code points; an unpaired surrogate yields -1.
                    remaining = Math.max(afterLength, 0);
                    length = editable.length();
                    end = -1;
                    // The cursor must lie inside the text. Otherwise end stays -1 and nothing is
                    // deleted.
                    if (selectionEnd >= 0 && length >= selectionEnd && remaining >= 0) {
                        int index = selectionEnd;
                        boolean afterHighSurrogate = false;
                        while (true) {
                            if (remaining == 0) {
                                end = index;
                                break;
                            }
                            if (index >= length) {
                                // Running off the end clamps end to the length, unless a high
                                // surrogate is still waiting for its low half.
                                end = afterHighSurrogate ? -1 : length;
                                break;
                            }
                            char charAt2 = editable.charAt(index);
                            if (afterHighSurrogate) {
                                if (!Character.isLowSurrogate(charAt2)) {
                                    break;
                                }
                                remaining--;
                                index++;
                                afterHighSurrogate = false;
                            } else if (!Character.isSurrogate(charAt2)) {
                                remaining--;
                                index++;
                            } else if (Character.isLowSurrogate(charAt2)) {
                                break;
                            } else {
                                // A high surrogate is skipped without counting yet. The following
                                // low surrogate counts the pair once, so a pair at the cursor with
                                // afterLength 1 gives end = cursor + 2.
                                index++;
                                afterHighSurrogate = true;
                            }
                        }
                    }
                } else {
                    // In char mode the range is just clamped to the text bounds. For example,
                    // cursor 2 with beforeLength 5 gives start 0.
                    start = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // A -1 from either code-point walk means the range would split a surrogate pair,
                // so nothing is deleted.
                if (!(start == -1 || end == -1)) {
                    DeletableSpan[] spans = editable.getSpans(start, end, DeletableSpan.class);
                    if (spans != null && spans.length > 0) {
                        for (DeletableSpan span : spans) {
                            int spanStart = editable.getSpanStart(span);
                            int spanEnd = editable.getSpanEnd(span);
                            // Grows the range to include every reported span, so no span is left
                            // partly deleted.
                            start = Math.min(spanStart, start);
                            end = Math.max(spanEnd, end);
                        }
                        // Clamps again because span bounds can fall outside the text or be -1 for
                        // a detached span.
                        int deleteStart = Math.max(start, 0);
                        int deleteEnd = Math.min(end, editable.length());
                        // The begin and end pair groups the deletion into one batch for the input
                        // connection, and they must stay matched.
                        inputConnection.beginBatchEdit();
                        editable.delete(deleteStart, deleteEnd);
                        inputConnection.endBatchEdit();
                        deleted = true;
                    }
                }
            }
        }
        return deleted;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The switch has no cases, so a dialog click does nothing for any kind.
        switch(this.kind) {
        }
    }

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public void onActionUp(StickerViewVideo stickerViewVideo, MotionEvent motionEvent) {
        // Does nothing when no sticker is being handled. computeMidPoint first fills the view's
        // shared midPoint, so the flip pivots on the sticker's current centre. Pre-scaling x by -1
        // mirrors it horizontally, and toggling flipped keeps the flag in step, so two calls
        // restore the original. The listener is told before invalidate triggers the redraw.
        StickerItem stickerItem = stickerViewVideo.handlingSticker;
        if (stickerItem != null) {
            stickerItem.computeMidPoint(stickerViewVideo.midPoint);
            stickerItem.matrix.preScale(-1.0f, 1.0f, stickerViewVideo.midPoint.x, stickerViewVideo.midPoint.y);
            stickerItem.flipped = !stickerItem.flipped;
            TransitionCallbacks transitionCallbacks = stickerViewVideo.stickerListener;
            if (transitionCallbacks != null) {
                transitionCallbacks.onTransitionStart(stickerItem);
            }
            stickerViewVideo.invalidate();
        }
    }

    @Override
    public SqliteOpenHelper create(DatabaseConfig databaseConfig) {
        // Unpacks the config with casts, so fields of the wrong type fail with a
        // ClassCastException. A new helper is built on every call.
        boolean useNoBackup = databaseConfig.useNoBackup;
        String name = (String) databaseConfig.name;
        Context context = (Context) databaseConfig.context;
        DatabaseCallback databaseCallback = (DatabaseCallback) databaseConfig.callback;
        return new DatabaseConfiguration(context, name, databaseCallback, useNoBackup);
    }

    @Override
    public void onActionDown(StickerViewVideo stickerViewVideo, MotionEvent motionEvent) {
    }

    @Override
    public void onActivityReady(Activity activity) {
    }

    @Override
    public ScopedModel resolve(Class cls) {
        // Ignores cls and builds a new androidx.fragment.app.s with true on every call.
        return new androidx.fragment.app.s(true);
    }

    @Override
    public Object supply() {
        // Returns a new empty list each time, so callers never share one.
        return new ArrayList();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {
    }

    @Override
    public ScopedModel resolveKeyed(Class cls, ModelExtras extras) {
        // The extras are ignored, so this gives the same result as the unkeyed resolve.
        return resolve(cls);
    }

    @Override
    public void onStatus(StatusEvent ty) {
        // Both branches compute the string and discard it, so the kind does not change the
        // outcome.
        switch(this.kind) {
            case 2:
                Objects.toString(ty);
                return;
            default:
                Objects.toString(ty);
                return;
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
        // Works the same way as the video-sticker version, but for StickerItem2, and it reports
        // through onStickerRotated.
        StickerItem2 stickerItem2 = stickerView.handlingSticker;
        if (stickerItem2 != null) {
            stickerItem2.computeMidPoint(stickerView.midPoint);
            stickerItem2.matrix.preScale(-1.0f, 1.0f, stickerView.midPoint.x, stickerView.midPoint.y);
            stickerItem2.flipped = !stickerItem2.flipped;
            StickerListener stickerListener = stickerView.stickerListener;
            if (stickerListener != null) {
                stickerListener.onStickerRotated(stickerItem2);
            }
            stickerView.invalidate();
        }
    }

    @Override
    public void onBitmapLoaded(ImageTarget target, Bitmap bitmap) {
    }

    /**
     * Must be called with the same kind that opened the object. Kind 19 expects a
     * ParcelFileDescriptor and any other kind an InputStream, and a mismatch throws a
     * ClassCastException.
     */
    public void close2(Object obj) throws IOException {
        switch(this.kind) {
            case 19:
                ((ParcelFileDescriptor) obj).close();
                return;
            default:
                ((InputStream) obj).close();
                return;
        }
    }

    @Override
    public void onError(DexterError dexterError) {
    }

    /**
     * Tells callers which type openStream returns for this kind.
     */
    public Class getStreamClass() {
        switch(this.kind) {
            case 19:
                return ParcelFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    /**
     * Throws FileNotFoundException when the file cannot be opened. The caller owns the result and
     * should release it through close2 with the same kind.
     */
    public Object openStream(File file) throws FileNotFoundException {
        switch(this.kind) {
            case 19:
                return ParcelFileDescriptor.open(file, 268435456);
            default:
                return new FileInputStream(file);
        }
    }

    public void clearList(Object obj) {
        // Kind 16 leaves the object untouched. Every other kind requires a List and empties it.
        switch(this.kind) {
            case 16:
                break;
            default:
                ((List) obj).clear();
                break;
        }
    }

    @Override
    public void onActionMove(StickerViewVideo stickerViewVideo, MotionEvent motionEvent) {
    }

    private final void onConfirm(DialogInterface dialogInterface, int i) {
    }

    private final void onDismiss(DialogInterface dialogInterface, int i) {
    }

    private final void consume(Object obj) {
    }
}
