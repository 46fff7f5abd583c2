/*
 * Fills each item's itemId with its media duration in milliseconds, then, if callback is set,
 * posts SwitchRunnable(this, 4) to the UI thread of the context, which must be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.media.MediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the duration of each media item in the list,
 * then notifies the registered listener on the UI thread.
 */
public final class DurationLoadTask  extends BackgroundListTask
{
    public DurationLoadListener    callback;

    public DurationLoadTask(Activity activity, ArrayList items, int callingFrom)
    {
        super(activity, items, callingFrom);
    }

    @Override
    public final void run()
    {
        super.run();
        // Every item must be a ParcelableItem, or the cast throws and ends the loop.
        for (BaseParcelable item : (List<BaseParcelable>) items)
        {
            ParcelableItem mediaItem = (ParcelableItem) item;

            // A new retriever per item, released in finally even when setDataSource fails.
            final MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
            try
            {
                metaRetriever.setDataSource(mediaItem.path);

                // Set the duration
                String duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (duration != null)
                {
                    // A missing duration leaves itemId unchanged, and a non-numeric one throws
                    // NumberFormatException, which the catch below handles.
                    mediaItem.itemId = Long.parseLong(duration);
                }

            }
            catch (Exception e)
            {
                // A failure on one item is printed and the loop moves on to the next item.
                e.printStackTrace();

            }
            finally
            {
                try
                {
                    metaRetriever.release();
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
        }

        try
        {
            // A null context makes the call throw NullPointerException, which is caught and
            // printed, so the listener is then never notified.
            if (callback != null)
            {
                ((Activity) context).runOnUiThread(new SwitchRunnable(this, 4));
            }
        }
        catch (NullPointerException ne)
        {
            ne.printStackTrace();
        }

    } // run()

} // class DurationLoadTask
