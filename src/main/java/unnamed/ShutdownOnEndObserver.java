/*
 * Wraps an EmojiCompat metadata loader callback so that the given executor is shut down once
 * loading ends either way. onLoaded and onFailed each forward to the delegate first and call
 * shutdown in a finally block, so the executor stops even if the delegate throws.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownOnEndObserver extends EmojiCompat.MetadataRepoLoaderCallback {
    public final EmojiCompat.MetadataRepoLoaderCallback delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownOnEndObserver(EmojiCompat.MetadataRepoLoaderCallback observerEndingExecutorActivity, ThreadPoolExecutor executor) {
        this.delegate = observerEndingExecutorActivity;
        this.executor = executor;
    }

    @Override
    public final void onLoaded(MetadataRepo data) {
        try {
            this.delegate.onLoaded(data);
        } finally {
            // shutdown lets queued tasks finish but accepts no new ones.
            this.executor.shutdown();
        }
    }

    @Override
    public final void onFailed(Throwable throwable) {
        try {
            this.delegate.onFailed(throwable);
        } finally {
            this.executor.shutdown();
        }
    }
}
