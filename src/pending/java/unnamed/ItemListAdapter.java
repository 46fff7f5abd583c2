/*
 * Shows one of three lists in a RecyclerView, chosen by the viewType given to the constructor
 * rather than by RecyclerView's per-position type. Type 0 shows DownloadItem rows, 1 shows
 * RecordingItem rows, and any other value shows TtsItem rows. onCreateViewHolder inflates the
 * matching layout and fills the holder's public view fields. onBindViewHolder then casts the
 * holder and the list entry to the matching types, writes their text and attaches a click listener
 * that carries the item. The list must hold entries of the type that matches viewType, or binding
 * fails with ClassCastException.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ItemListAdapter extends RecyclerView.Adapter {
    public ItemSelectListener itemListener;
    /**
     * The list is kept as passed, not copied, so later changes made by its owner are what
     * getItemCount and binding see.
     */
    public final List items;
    /**
     * Fixed for the adapter's life. The same value steers item count, holder creation and binding,
     * so one adapter never mixes row kinds.
     */
    public final int viewType;
    public ItemListAdapter(List list, int i) {
        super();
        this.viewType = i;
        // Every branch stores the list unchanged. The size call dereferences it, so a null list
        // fails here with NullPointerException.
        switch (i) {
            case 1:
                new ArrayList();
                this.items = list;
                list.size();
                AnimationBase.w();
                Objects.toString(list);
                AnimationBase.w();
                return;
            default:
                this.items = list;
                list.size();
                AnimationBase.w();
                Objects.toString(list);
                AnimationBase.w();
                return;
            case 2:
                new ArrayList();
                this.items = list;
                list.size();
                AnimationBase.w();
                Objects.toString(list);
                AnimationBase.w();
        }
    }

    @Override
    public final int getItemCount() {
        // All three branches return the list size, so the count does not depend on viewType.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The position indexes straight into items, and the holder is cast to the class that
        // onCreateViewHolder creates for the same viewType.
        switch (this.viewType) {
            case 0:
                ListItemViewHolder downloadHolder = (ListItemViewHolder) viewHolder;
                DownloadItem audioItem = (DownloadItem) this.items.get(i);
                String duration = audioItem.getDuration();
                // The stored duration is parsed as an HH:mm:ss clock time in the device's default
                // locale.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                String str = null;
                try {
                    Date date = simpleDateFormat.parse(duration);
                    Calendar instance = Calendar.getInstance();
                    instance.setTime(date);
                    instance.getTimeInMillis();
                    date.toString();
                    AnimationBase.w();
                    // Calendar fields 13, 12 and 11 are SECOND, MINUTE and HOUR_OF_DAY, read back
                    // from the parsed time.
                    long seconds = (long) instance.get(13);
                    long minutes = (long) instance.get(12);
                    long hours = (long) instance.get(11);
                    DecimalFormat df = new DecimalFormat("00");
                    StringBuilder sb = new StringBuilder();
                    // Hours appear only when non-zero, and every part is padded to two digits. For
                    // example, "01:02:03" stays "01:02:03", while "00:04:05" becomes "04:05".
                    if (hours > 0) {
                        sb.append(df.format(hours)).append(":");
                    }
                    sb.append(df.format(minutes)).append(":").append(df.format(seconds));
                    str = sb.toString();
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    AnimationBase.w();
                }
                downloadHolder.titleView.setText(audioItem.getTitle());
                downloadHolder.subtitleView.setText(str);
                String album_name = audioItem.getAlbum_name();
                downloadHolder.detailView.setText(album_name);
                // The click listener gets code 21, this adapter and the bound item. Recordings use
                // 23 and TTS rows use 29.
                downloadHolder.itemView.setOnClickListener(new ClickListener(21, this, audioItem));
                return;
            case 1:
                RecordingViewHolder recordingHolder = (RecordingViewHolder) viewHolder;
                // Recording rows show title, creation time and duration as stored strings, with no
                // reformatting of the duration.
                RecordingItem recording = (RecordingItem) this.items.get(i);
                recordingHolder.titleView.setText(recording.getTitle());
                String createTime = recording.getCreateTime();
                recordingHolder.dateView.setText(createTime);
                String recordingDuration = recording.getDuration();
                recordingHolder.durationView.setText(recordingDuration);
                recordingHolder.itemView.setOnClickListener(new ClickListener(23, this, recording));
                return;
            default:
                TtsViewHolder ttsHolder = (TtsViewHolder) viewHolder;
                TtsItem ttsItem = (TtsItem) this.items.get(i);
                ttsHolder.titleView.setText(ttsItem.getTitle());
                String updateTime = ttsItem.getUpdateTime();
                ttsHolder.dateView.setText(updateTime);
                ttsHolder.itemView.setOnClickListener(new ClickListener(29, this, ttsItem));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                // Each case inflates without attaching to the parent, as RecyclerView requires. It
                // then stores the text views and the foreground card in the new holder's fields.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(AudioPickerLayouts.obaudiopicker_item_mymusic_download, viewGroup, false);
                ListItemViewHolder downloadHolder = new ListItemViewHolder(inflate);
                downloadHolder.titleView = (TextView) inflate.findViewById(AudioPickerIds.Title);
                downloadHolder.subtitleView = (TextView) inflate.findViewById(AudioPickerIds.Time);
                downloadHolder.detailView = (TextView) inflate.findViewById(AudioPickerIds.Album);
                CardView downloadBackground = (CardView) inflate.findViewById(AudioPickerIds.viewBackground);
                downloadHolder.cardView = (CardView) inflate.findViewById(AudioPickerIds.viewForeground);
                return downloadHolder;
            case 1:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(AudioPickerLayouts.obaudiopicker_item_recording, viewGroup, false);
                RecordingViewHolder recordingHolder = new RecordingViewHolder(inflate2);
                recordingHolder.titleView = (TextView) inflate2.findViewById(AudioPickerIds.Title);
                recordingHolder.dateView = (TextView) inflate2.findViewById(AudioPickerIds.Date);
                recordingHolder.durationView = (TextView) inflate2.findViewById(AudioPickerIds.Duration);
                CardView recordingBackground = (CardView) inflate2.findViewById(AudioPickerIds.viewBackground);
                recordingHolder.cardView = (CardView) inflate2.findViewById(AudioPickerIds.viewForeground);
                return recordingHolder;
            default:
                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(AudioPickerLayouts.obaudiopicker_item_tts, viewGroup, false);
                TtsViewHolder ttsHolder = new TtsViewHolder(inflate3);
                ttsHolder.titleView = (TextView) inflate3.findViewById(AudioPickerIds.Title);
                ttsHolder.dateView = (TextView) inflate3.findViewById(AudioPickerIds.Date);
                CardView ttsBackground = (CardView) inflate3.findViewById(AudioPickerIds.viewBackground);
                ttsHolder.cardView = (CardView) inflate3.findViewById(AudioPickerIds.viewForeground);
                return ttsHolder;
        }
    }
}
