/*
 * One RecyclerView adapter serves several lists, and the viewType given at construction fixes
 * which one. Mode 0 shows in-house app cards, mode 1 shows gradient swatches, and modes 2 and 3
 * show layer rows with drag, lock and visibility controls. Mode 4 shows font names, and any other
 * mode shows music downloads that filter can narrow. The untyped fields data, items and listener
 * mean different things in each mode, as the casts in every method show. onCreateViewHolder,
 * onBindViewHolder and onViewRecycled all branch on that mode, and moveItem, removeItem and
 * syncLayerPositions change the layer lists in place.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.LayerJson;
import com.onestory.storymaker.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MixedItemAdapter extends RecyclerView.Adapter {
    /**
     * This is the adapter mode, fixed for the adapter's life. It is separate from the per-row view
     * type that RecyclerView passes to onCreateViewHolder, which only mode 1 reads.
     */
    public final int viewType;
    /**
     * Modes 2 and 3 treat this as the layer List. Modes 0 and 4 treat it as the Activity, whose
     * assets loadTypeface uses. In mode 5, filter reports its result to it as an
     * ItemSelectListener when it is non-null.
     */
    public Object data;
    /**
     * Modes 0, 1, 4 and the default mode treat this as the ArrayList on screen. In mode 5, filter
     * clears it and refills it from listener.
     */
    public Object items;
    /**
     * Mode 0 treats this as the ImageLoader2 for card images, and mode 1 as the selected
     * GradientColor. The default branches of moveItem and syncLayerPositions treat it as an
     * ImagePickerCallback, and mode 5 treats it as the full unfiltered list.
     */
    public Object listener;
    /** Mode 2 (image editor layers): drag callbacks and lock/eye taps. */
    public ItemCallback layerListener;
    public InteractionListener clickListener;
    public static final int TYPE_AD = 0;
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 1: {
                return ((ArrayList)this.items).size();
            }
            case 2: {
                if (!((List)this.data != null)) {
                    return 0;
                }
                return ((List)this.data).size();
            }
            case 0: {
                return ((ArrayList)this.items).size();
            }
            case 3: {
                if (!((List)this.data != null)) {
                    return 0;
                }
                return ((List)this.data).size();
            }
            case 4: {
                return this.items == null ? 0 : ((ArrayList)this.items).size();
            }
            default: {
                return ((ArrayList)this.items).size();
            }
        } 
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 1: {
                if (((ArrayList)this.items).get((position)) == null) {
                    return 1;
                }
                return 0;
            }
            case 4: {
                // Each font row gets its own view type
                return position;
            }
            default: {
                return super.getItemViewType(position);
            }
        } 
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 2: {
                final LayerViewHolder layerViewHolder = (LayerViewHolder)holder;
                StickerItem2 layerItem = (StickerItem2)((List)this.data).get(position);
                try {
                    // The thumbnail is drawn from a mutated copy at full alpha 255, so setting
                    // alpha on it leaves the layer's own drawable untouched. If the drawable has
                    // no constant state, the original is shown. Any failure is logged and the row
                    // still gets its listeners.
                    int finalCurrentAlpha = 255;
                    Drawable drawable1 = layerItem.getDrawable();
                    Drawable copiedDrawable = 
                            drawable1.getConstantState() != null ? 
                            drawable1.getConstantState().newDrawable().mutate() : 
                            null;
                    if (copiedDrawable != null)
                        copiedDrawable.setAlpha(finalCurrentAlpha);
                    layerViewHolder.layerImage.setImageDrawable(
                            copiedDrawable == null ? layerItem.getDrawable()
                                    : copiedDrawable);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                // The drag handle and the long press both go through the listener classes shared
                // with mode 3. Only the trailing int passed in tells the two modes apart.
                TouchActionListener yc2 = new TouchActionListener(this, layerViewHolder, 0);
                layerViewHolder.dragHandle.setOnTouchListener(yc2);
                layerViewHolder.itemView.setOnLongClickListener(new LongClickListener(this, layerViewHolder, 1));
                // Despite the name, this variable holds a drawable resource id for the lock icon
                // and then the eye icon, not an alpha value.
                int finalCurrentAlpha2 = 0;
                if (layerItem.isLocked) {
                    finalCurrentAlpha2 = R.drawable.ic_editor_lock;
                } else {
                    finalCurrentAlpha2 = R.drawable.ic_editor_unlock;
                }
                layerViewHolder.lockIcon.setImageResource(finalCurrentAlpha2);
                if (layerItem.isVisible) {
                    finalCurrentAlpha2 = R.drawable.ic_editor_eye_open;
                } else {
                    finalCurrentAlpha2 = R.drawable.ic_editor_eye_close;
                }
                layerViewHolder.visibilityIcon.setImageResource(finalCurrentAlpha2);
                // Lock taps get index 0 and eye taps get index 1 in one LayerClickListener class.
                // The item is passed in so the tap acts on this row's layer.
                layerViewHolder.lockIcon.setOnClickListener(new LayerClickListener(this, layerViewHolder, layerItem, 0));
                layerViewHolder.visibilityIcon.setOnClickListener(new LayerClickListener(this, layerViewHolder, layerItem, 1));
                break;
            }
            case 4: {
                final FontViewHolder holder2 = (FontViewHolder)holder;
                final FontItem font = (FontItem)((ArrayList)this.items).get(position);
                breakLabel: {
                    try {
                        // A font named "Text", in any letter case, is renamed on the item itself
                        // to ErrorReporter.defaultFontName. The new name is kept for later binds.
                        if (font.getFontName().equalsIgnoreCase("Text")) {
                            font.setFontName(ErrorReporter.defaultFontName);
                        }
                        holder2.textView.setText(font.getFontName());
                        // A typeface already cached on the item is used first. Otherwise
                        // loadTypeface is called, and a null result leaves the view's current
                        // typeface in place.
                        if (font.getTypeface() != null){
                            holder2.textView.setTypeface(font.getTypeface());
                            break breakLabel;
                        }
                        final Typeface loadTypeFace = this.loadTypeface(font);
                        if (loadTypeFace != null){
                            holder2.textView.setTypeface(loadTypeFace);
                        }
                    }
                    catch (Throwable t3) {
                        t3.printStackTrace();
                    }
                }
                holder2.container.setOnClickListener(new ClickListener(19, this, holder2));
                break;
            }
            case 3: {
                final LayerViewHolder stickerViewHolder = (LayerViewHolder)holder;
                StickerItem2 stickerItem = (StickerItem2)((List)this.data).get(position);
                try {
                    // This is the same thumbnail handling as mode 2 for the video layer rows. Here
                    // the touch flag is 1, the long-press flag is 2, and StickerToggleListener
                    // handles the lock and eye taps.
                    int finalCurrentAlpha3 = 255;
                    Drawable drawable2 = stickerItem.getDrawable();
                    Drawable drawable3 = 
                            drawable2.getConstantState() != null ? 
                            drawable2.getConstantState().newDrawable().mutate() : 
                            null;
                    if (drawable3 != null)
                        drawable3.setAlpha(finalCurrentAlpha3);
                    stickerViewHolder.layerImage.setImageDrawable((drawable3 == null) ? stickerItem.getDrawable() : drawable3);
                } catch (Throwable t2) {
                    t2.printStackTrace();
                }
                TouchActionListener touchListener = new TouchActionListener(this, stickerViewHolder, 1);
                stickerViewHolder.dragHandle.setOnTouchListener(touchListener);
                stickerViewHolder.itemView.setOnLongClickListener(new LongClickListener(this, stickerViewHolder, 2));
                int finalCurrentAlpha4 = 0;
                if (stickerItem.isLocked) {
                    finalCurrentAlpha4 = R.drawable.ic_editor_lock;
                } else {
                    finalCurrentAlpha4 = R.drawable.ic_editor_unlock;
                }
                stickerViewHolder.lockIcon.setImageResource(finalCurrentAlpha4);
                if (stickerItem.isVisible) {
                    finalCurrentAlpha4 = R.drawable.ic_editor_eye_open;
                } else {
                    finalCurrentAlpha4 = R.drawable.ic_editor_eye_close;
                }
                stickerViewHolder.visibilityIcon.setImageResource(finalCurrentAlpha4);
                stickerViewHolder.lockIcon.setOnClickListener(new StickerToggleListener(this, stickerViewHolder, stickerItem, 0));
                stickerViewHolder.visibilityIcon.setOnClickListener(new StickerToggleListener(this, stickerViewHolder, stickerItem, 1));
                break;
            }
            case 1: {
                // The holder class follows the row type from getItemViewType. The custom slot (a
                // null entry) only gets a click listener with its position.
                if (holder instanceof GradientViewHolder) {
                    final GradientViewHolder gradientViewHolder = (GradientViewHolder)holder;
                    final GradientColor gradColor = (GradientColor)((ArrayList)this.items).get(position);
                    Objects.toString(gradColor);
                    // A swatch shows as selected when its colour array equals the one in listener
                    // and its gradient type matches. For example, two linear gradients with the
                    // same colours but different angles are both marked selected.
                    if (gradColor != null
                            && gradColor.getColors().length > 0
                            && this.listener != null
                            && Arrays.equals(((GradientColor)this.listener).getColors(), gradColor.getColors())
                            && ((GradientColor)this.listener).getGradientType() == gradColor.getGradientType()) {
                        gradientViewHolder.cardView.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                        gradientViewHolder.checkIcon.setVisibility(View.VISIBLE);
                    } else { 
                        gradientViewHolder.cardView.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
                        gradientViewHolder.checkIcon.setVisibility(View.GONE);
                    }

                    if (gradColor != null) {
                        // Type 0 is linear and uses the item's angle when it has at least two
                        // colours, and angle 0 otherwise. Type 2 is sweep. Any type other than 0,
                        // 1 or 2 leaves the icon as it was last bound.
                        if (gradColor.getGradientType() == 0) {
                            if (gradColor.getColors() != null && gradColor.getColors().length >= 2) {
                                GradientBuilder x2 = GradientBuilder.createLinear();
                                x2.setRadius(gradColor.getAngle());
                                x2.setColors(gradColor.getColors());
                                x2.applyTo(gradientViewHolder.icon);
                            } else { 
                                GradientBuilder x2 = GradientBuilder.createLinear();
                                x2.setRadius(0.0f);
                                x2.setColors(gradColor.getColors());
                                x2.applyTo(gradientViewHolder.icon);
                            }
                        } else  if (gradColor.getGradientType() == 1) {
                            // A radius of zero or less is replaced by 100 and written back onto
                            // the item. For example, a stored 0 comes out as 100, and later binds
                            // see 100.
                            if (gradColor.getGradientRadius() > 0.0f) {
                                gradColor.setGradientRadius(gradColor.getGradientRadius());
                            } else { 
                                gradColor.setGradientRadius(100.0f);
                            }
                            GradientBuilder x2 = GradientBuilder.createRadial(gradColor.getGradientRadius());
                            x2.setColors(gradColor.getColors());
                            x2.applyTo(gradientViewHolder.icon);
                        } else if (gradColor.getGradientType() == 2) {
                            GradientBuilder x2 = GradientBuilder.createSweep();
                            x2.setRadius(gradColor.getAngle());
                            x2.setColors(gradColor.getColors());
                            x2.applyTo(gradientViewHolder.icon);
                        }
                    }

                    gradientViewHolder.itemView.setOnClickListener(
                            new GradientClickListener(this, gradColor, position, gradientViewHolder));
                } else {
                    final CustomGradientViewHolder u = (CustomGradientViewHolder)holder;
                    u.itemView.setOnClickListener(new ClickListener2(this, position, 1));
                    return;
                }
                break;
            }
            case 0: {
                AdViewHolder controller = (AdViewHolder)holder;
                try {
                    AppInfo appInfo = (AppInfo)((ArrayList)this.items).get(position);
                    String newCompressedImage = null;
                    // Content type 2 uses the GIF feature graphic, and every other type uses the
                    // compressed image. If the chosen path is null or empty, nothing is loaded.
                    if (appInfo.getContentType() != null && appInfo.getContentType().intValue() == 2) {
                        if (appInfo.getFeatureGraphicGif() != null && appInfo.getFeatureGraphicGif().length() > 0) {
                            newCompressedImage = appInfo.getFeatureGraphicGif() ;
                        }
                    } else if (appInfo.getFgCompressedImg() != null && appInfo.getFgCompressedImg().length() > 0) {
                        newCompressedImage = appInfo.getFgCompressedImg() ;
                    }
                    if (newCompressedImage != null && newCompressedImage.length() > 0 ) {
                        ((ImageLoader2)this.listener)
                              .loadImage(controller.imageView, newCompressedImage,
                                        new ClickCallback(controller, 0));
                    }

                    // AdClickListener gets index 0 for a tap anywhere on the card and index 1 for
                    // the install button. Both receive the same AppInfo.
                    controller.itemView.setOnClickListener(new AdClickListener(this, appInfo, 0));
                    controller.btnInstall.setOnClickListener(new AdClickListener(this, appInfo, 1));
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                break;
            }
            default: {
                final MusicViewHolder musicViewHolder = (MusicViewHolder)holder;
                final DownloadItem childItem = (DownloadItem)((ArrayList)this.items).get(position);
                // The duration is turned into text by string concatenation, with no time
                // formatting.
                final String s = "" + childItem.getDuration();
                musicViewHolder.titleText.setText((CharSequence)childItem.getTitle());
                musicViewHolder.timeText.setText((CharSequence)s);
                musicViewHolder.albumText.setText((CharSequence)childItem.getAlbum_name());
                musicViewHolder.itemView.setOnClickListener(new ClickListener(22, this, childItem));
            }
        } 
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 1: {
                RecyclerView.ViewHolder viewHolder;
                ImageView imageView;
                if (viewType == 0) {
                    // Inflating with a null parent means the layout parameters of the card's root
                    // element are not applied. Mode 0 inflates its card the same way.
                    View holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_gradient, null);
                    GradientViewHolder gradientViewHolder = new GradientViewHolder(holder);
                    viewHolder = gradientViewHolder;
                    gradientViewHolder.icon = (ImageView)holder.findViewById(R.id.layGradient);
                    imageView = (ImageView)holder.findViewById(R.id.imgSelectGradient);
                    gradientViewHolder.cardView = (CardView)holder.findViewById(R.id.laySelectGradient);
                    gradientViewHolder.checkIcon = (ImageView)holder.findViewById(R.id.imgSelectRight);
                } else {
                    View v4 = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_gradient_custom, null);
                    CustomGradientViewHolder customColorViewHolder = new CustomGradientViewHolder(v4);
                    viewHolder = customColorViewHolder;
                    imageView = (ImageView)v4.findViewById(R.id.layGradient);
                }
                return viewHolder;
            }
            case 2: {
                // Modes 2 and 3 share LayerViewHolder but inflate different layouts, both attached
                // to the parent's layout parameters.
                View view = RequestQueueHelper.inflate(parent, R.layout.card_layer_list, parent, false);
                LayerViewHolder layerViewHolder = new LayerViewHolder(this, view);
                return layerViewHolder;
            }
            case 3: {
                View view2 = RequestQueueHelper.inflate(parent, R.layout.card_layer_list_video, parent, false);
                LayerViewHolder stickerViewHolder = new LayerViewHolder(this, view2);
                return stickerViewHolder;
            }
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.card_inhouse_ad, null);
                AdViewHolder controller = new AdViewHolder(view);
                controller.btnInstall = (RelativeLayout)view.findViewById(R.id.btnInstall);
                controller.progressBar = (ProgressBar)view.findViewById(R.id.progressBar);
                controller.imageView = (ImageView)view.findViewById(R.id.imageView);
                // The image view is made visible when the holder is created, before any image has
                // loaded.
                controller.imageView.setVisibility(View.VISIBLE);
                return controller;
            }
            case 4: {
                View view = LayoutInflater.from(parent.getContext())
                                                  .inflate(R.layout.ob_font_sub_list, parent, false);
                FontViewHolder holder = new FontViewHolder(view);
                holder.container = (RelativeLayout)view.findViewById(R.id.container);
                holder.textView = (TextView)view.findViewById(R.id.text1);
                return holder;
            }
            default: {
                final View inflate = LayoutInflater.from(parent.getContext())
                                           .inflate(R.layout.obaudiopicker_item_mymusic_download,
                                                   parent, false);
                MusicViewHolder musicViewHolder = new MusicViewHolder(inflate);
                musicViewHolder.titleText = (TextView)inflate.findViewById(R.id.Title);
                musicViewHolder.timeText = (TextView)inflate.findViewById(R.id.Time);
                musicViewHolder.albumText = (TextView)inflate.findViewById(R.id.Album);
                return musicViewHolder;
            }
        } 
    }

    public Typeface loadTypeface(final FontItem fi) {
        try {
            Log.i("W1", "getTypeFace: "+fi.getFontUrl());
            Typeface createFromAsset = null;
            if (fi.getFontUrl().startsWith("fonts/")) {
                createFromAsset = Typeface.createFromAsset(((Activity) this.data).getAssets(), fi.getFontUrl());
            } else {
                createFromAsset = Typeface.createFromFile(fi.getFontUrl().replace("file://", ""));
            }

            return createFromAsset;
        }
        catch (Throwable t) {
            t.printStackTrace();
            return Typeface.DEFAULT;
        }
    }
    /**
     * Mode 2 tells layerListener that dragging has ended. Every other mode folds the moves
     * recorded in audioList into layerData. It takes the from position of the first recorded move
     * and the to position of the entry getFromEnd returns, then stores the list itself. An empty
     * audioList leaves layerData unchanged.
     */
    public void syncLayerPositions() {
        switch (this.viewType) {
            case 2: {
                final ItemCallback listener = this.layerListener;
                if (listener != null) {
                    listener.onMoveFinished();
                    break;
                }
                break;
            }
            default: {
                final ImagePickerCallback listener2 = (ImagePickerCallback)this.listener;
                if (listener2 != null) {
                    final VideoEditorFragment fragment = listener2.fragment;
                    if (fragment.audioList.size() > 0) {
                        final Integer fromPosition = ((LayerJson)fragment.audioList.get(0)).getFromPosition();
                        final Integer toPosition = ((LayerJson)RequestQueueHelper.getFromEnd(fragment.audioList, 1)).getToPosition();
                        fragment.layerData.setFromPosition(Integer.valueOf(fromPosition));
                        fragment.layerData.setToPosition(Integer.valueOf(toPosition));
                        fragment.layerData.setLayerPositionList(fragment.audioList);
                    }
                    break;
                }
                break;
            }
        } 
    }

    /**
     * Both branches remove the row from the data list and animate the removal. The position must
     * be within the list.
     */
    public void removeItem(final int position) {
        switch (this.viewType) {
            case 2: {
                ((List)this.data).remove(position);
                this.notifyItemRemoved(position);
                break;
            }
            default: {
                ((List)this.data).remove(position);
                this.notifyItemRemoved(position);
                break;
            }
        } 
    }


    /**
     * Adjacent swaps carry the item from n to n2, and the rows in between shift by one. For
     * example, with n=1 and n2=3, swap(1,2) and then swap(2,3) move item 1 to slot 3, and the old
     * items at 2 and 3 move to slots 1 and 2.
     */
    public void moveItem(final int n, final int n2) {
        switch (this.viewType) {
            case 2: {
                final List list = (List)this.data;
                int i = n;
                if (n < n2) {
                    while (i < n2) {
                        final int n3 = i + 1;
                        Collections.swap(list, i, n3);
                        i = n3;
                    }
                } else {
                    for (int j = i; j > n2; --j) {
                        Collections.swap(list, j, j - 1);
                    }
                }
                this.notifyItemMoved(n, n2);
                final ItemCallback listener = this.layerListener;
                if (listener != null) {
                    listener.onItemMoved(n, n2);
                    break;
                }
                break;
            }
            default: {
                final List list2 = (List)this.data;
                int k = n;
                if (n < n2) {
                    while (k < n2) {
                        final int n4 = k + 1;
                        Collections.swap(list2, k, n4);
                        k = n4;
                    }
                } else {
                    for (int l = k; l > n2; --l) {
                        Collections.swap(list2, l, l - 1);
                    }
                }
                this.notifyItemMoved(n, n2);
                final ImagePickerCallback listener2 = (ImagePickerCallback)this.listener;
                if (listener2 != null) {
                    // The list is shown in reverse order of the layers
                    VideoEditorFragment videoEditorFragment = listener2.fragment;
                    // Positions are mirrored against frameList. With 5 frames, a move from row 0
                    // to row 2 becomes from 4 to 2. That pair is recorded in audioList for
                    // syncLayerPositions, and the two layers are swapped on stickerView.
                    final int from = videoEditorFragment.frameList.size() - 1 - n;
                    final int to = videoEditorFragment.frameList.size() - 1 - n2;
                    videoEditorFragment.audioList.add(new LayerJson(Integer.valueOf(from), Integer.valueOf(to)));
                    videoEditorFragment.stickerView.swapLayers(from, to);
                }
                break;
            }
        } 
    }

    /**
     * The search is a case-insensitive substring match on titles, taken from the full list in
     * listener, and null entries are skipped. An empty query restores every item. For example,
     * "Rock" keeps "rock ballad".
     */
    public void filter(String query) {
        String lowerQuery = query.toLowerCase();
        AnimationBase.log();
        ArrayList arrayList = (ArrayList)this.items;
        arrayList.clear();
        if (query.length() == 0) {
            arrayList.addAll((ArrayList)this.listener);
        } else {
            Iterator iterator = ((ArrayList)this.listener).iterator();
            while (iterator.hasNext()) {
                DownloadItem downloadItem = (DownloadItem)iterator.next();
                if (downloadItem != null && downloadItem.getTitle().toLowerCase().contains(lowerQuery)) {
                    arrayList.add(downloadItem);
                }
            }
        }

        this.notifyDataSetChanged();
        // The ItemSelectListener in data gets code 0 when at least one item is shown and code 1
        // when the result is empty. Nothing is reported if data is null.
        if (arrayList.size() > 0) {
            if (this.data != null)
                ((ItemSelectListener)this.data).onResult(0L, "", "");
        }else{
            if (this.data != null)
                ((ItemSelectListener)this.data).onResult(1L, "", "");
        }
    }

    /**
     * Only the selection in listener is replaced. No notify is sent, so rows already bound keep
     * their old border until they are bound again.
     */
    public void setSelectedGradient(final GradientColor gradColor) {
        Objects.toString(gradColor);
        this.listener = gradColor;
    }

    /**
     * Every other field starts null and has to be assigned before RecyclerView reads a mode that
     * needs it.
     */
    public MixedItemAdapter(final int viewType) {
        super();
        this.viewType = viewType;
    }
    /**
     * This builds mode 0. The items are copied into a new ArrayList, so later adds to or removals
     * from the caller's list are not seen.
     */
    public MixedItemAdapter(final Activity context, final ArrayList items, final ImageLoader2 listener) {
        this(0);
        this.items = new ArrayList();
        ((ArrayList)this.items).addAll(items);
        this.listener = listener;
        this.data = context;
        items.size();
    }

    /**
     * Mode 5 keeps the caller's list itself as items and starts the full list in listener empty.
     * Every other mode stores the list in data, which is where modes 2 and 3 look for their
     * layers.
     */
    public MixedItemAdapter(final ArrayList items, final int viewType) {
        this(viewType);
        switch (viewType) {
            case 5: {
                this.listener = new ArrayList();
                this.items = items;
                items.size();
                AnimationBase.log();
                Objects.toString((Object)items);
                AnimationBase.log();
                return;
            }
            default: {
                this.data = items;
                return;
            }
        }
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder p1) {
        switch (this.viewType) {
            case 0: {
                final AdViewHolder adViewHolder = (AdViewHolder)p1;
                super.onViewRecycled(adViewHolder);
                final ImageLoader2 listener = (ImageLoader2)this.listener;
                if (listener != null)
                    listener.clear(adViewHolder.imageView);
                break;
            }
            default: {
                super.onViewRecycled(p1);
                break;
            }
        } 
    }

}
