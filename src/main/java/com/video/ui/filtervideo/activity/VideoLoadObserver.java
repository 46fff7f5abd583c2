/*
 * Configures the trim screen once a video has loaded, receiving the value through ErrorListener's
 * onNext. It reads the duration from the activity's MediaMetadataRetriever and sets up the
 * play-time bar and a range seek bar capped at ten minutes. It then picks a thumbnail folder and
 * starts a ThumbnailExtractor whose callback posts to the activity's uiHandler. Each subscription
 * is kept in the activity's list. onNext needs metadataHolder.target to already hold a retriever
 * set to the video.
 */
package com.video.ui.filtervideo.activity;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import unnamed.CommonUtils;
import unnamed.DisplayUtils;
import unnamed.StorageUtils;
import unnamed.ErrorListener;
import unnamed.Subscription;
import unnamed.ThumbnailCallback;
import unnamed.ThumbnailExtractor;
import unnamed.VideoRangeSeekBar;

public final class VideoLoadObserver
  implements ErrorListener
{
  public final TrimVideoActivity activity;
  
  public VideoLoadObserver(TrimVideoActivity paramTrimVideoActivity)
  {
    this.activity = paramTrimVideoActivity;
  }
  
  @Override
  public final void onComplete() {}
  
  @Override
  public final void onError(Throwable paramThrowable) {}
  
  @Override
  public final void onNext(Object paramObject)
  {
    String videoPath = (String)paramObject;
    // Metadata key 9 is the duration in milliseconds
    String durationText = ((MediaMetadataRetriever)activity.metadataHolder.target).extractMetadata(9);
    // A null or empty duration ends onNext here, so no seek bar, thumbnail folder or extractor is
    // set up.
    if (TextUtils.isEmpty(durationText)) {
      return;
    }
    // cursorTime keeps milliseconds while videoDuration keeps whole seconds; for example 95500 ms
    // gives a maximum of 95.
    long duration = activity.cursorTime = Long.valueOf(durationText);
    int padding = TrimVideoActivity.trimPaddingPx;
    int maxSeconds = (int)(activity.videoDuration = duration / 1000L);
    activity.sbPlayTime.setMax(maxSeconds);
    // The maximum was just set from videoDuration, so this subtraction gives 0 and the bar starts
    // at its beginning.
    int progress = activity.sbPlayTime.getMax() - (int)activity.videoDuration;
    activity.updatePlayTime(activity.currentSecond);
    activity.sbPlayTime.setProgress(progress);
    long durationMs = activity.cursorTime;
    int thumbCount;
    int clipped;
    // Videos longer than ten minutes only expose their first ten minutes for trimming
    if (durationMs <= 600000L)
    {
      // Up to ten minutes, the thumbnail count is fixed at 600.
      thumbCount = 600;
      clipped = 0;
    }
    else
    {
      // Scales the count with length: 900000 ms gives 900000 / 600000 * 600 = 900 thumbnails.
      thumbCount = (int)(durationMs * 1.0F / 600000.0F * 600.0F);
      clipped = 1;
    }
    if (clipped != 0)
    {
      activity.viewModel = new VideoRangeSeekBar(activity, 600000L);
      activity.viewModel.setSelectedMinValue(Long.valueOf(0L));
      activity.viewModel.setSelectedMaxValue(Long.valueOf(600000L));
    }
    else
    {
      activity.viewModel = new VideoRangeSeekBar(activity, activity.cursorTime);
      activity.viewModel.setSelectedMinValue(Long.valueOf(0L));
      activity.viewModel.setSelectedMaxValue(Long.valueOf(activity.cursorTime));
    }
    // The selected range cannot be narrowed below 1000 ms.
    activity.viewModel.setMin_cut_time(1000L);
    activity.viewModel.setNotifyWhileDragging(true);
    int storageMode = StorageUtils.mode;
    File cacheDir;
    // Uses the external cache while external storage is mounted, otherwise the internal cache.
    if (Environment.getExternalStorageState().equals("mounted")) {
      cacheDir = activity.getExternalCacheDir();
    } else {
      cacheDir = activity.getCacheDir();
    }
    File thumbDir;
    if (cacheDir != null)
    {
      StringBuilder builder = new StringBuilder().append(cacheDir.getAbsolutePath());
      String separator = File.separator;
      thumbDir = new File(CommonUtils.appendFourStrings(builder, separator, "small_video", separator, "thumb"));
    }
    else
    {
      thumbDir = null;
    }
    // Falls back to a folder under external storage only when no cache directory was available.
    if (thumbDir == null)
    {
      StringBuilder builder = new StringBuilder()
        .append(Environment.getExternalStorageDirectory().getAbsolutePath());
      String separator = File.separator;
      thumbDir = new File(CommonUtils.appendFourStrings(builder, separator, "videoeditor", separator, "picture"));
    }
    if (!thumbDir.exists()) {
      thumbDir.mkdirs();
    }
    // trimmedVideoPath is given the thumbnail folder path here.
    activity.trimmedVideoPath = thumbDir.getAbsolutePath();
    DisplayUtils.dpToPx(62);
    String sourcePath = activity.sourceVideoPath;
    String thumbPath = activity.trimmedVideoPath;
    ThumbnailExtractor extractor = new ThumbnailExtractor();
    extractor.videoPath = sourcePath;
    extractor.startMs = 0L;
    // The extractor covers the whole duration even when the selectable range is clipped to ten
    // minutes.
    extractor.endMs = durationMs;
    extractor.thumbCount = thumbCount;
    ThumbnailCallback callback = new ThumbnailCallback();
    callback.handler = activity.uiHandler;
    extractor.generateListener = callback;
    activity.previewTask = extractor;
    extractor.start();
    if (clipped != 0) {
      activity.trimDurationMs = 600000L;
    } else {
      activity.trimDurationMs = durationMs;
    }
    // Float division: with pendingFilterIndex 1000 and a ten-minute range, timeScale is 1000 /
    // 600000, about 0.00167.
    activity.timeScale = activity.pendingFilterIndex * 1.0F / activity.trimDurationMs;
  }
  
  @Override
  public final void onSubscribe(Subscription paramSubscription)
  {
    activity.subscriptions.add(paramSubscription);
  }
}
