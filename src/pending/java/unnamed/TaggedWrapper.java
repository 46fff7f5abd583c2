package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.content.ActivityNotFoundException;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioAttributes;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.datastore.preferences.protobuf.MessageLite;
import androidx.fragment.app.FragmentActivity;
import androidx.media.AudioAttributesImpl;

import com.core.database.providers.BusinessCardContentProvider;
import com.core.pojo.Category;
import com.core.pojo.JsonListObj;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.image.ui.activity.BaseFragmentActivity;
import com.image.ui.activity.NEWBusinessCardMainActivity;
import com.onestory.storymaker.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Shared wrapper whose behaviour depends on "type"; "target" holds the wrapped object.
public class TaggedWrapper implements SettingsSource, MenuPresenter, AdListener2, androidx.appcompat.view.menu.MenuPresenter.Callback, ValueProvider, SelectionListener, TaskListener, LoadListener, FooterHolder, SwipeRefreshLayout.OnRefreshListener, ItemActionListener, OnUserEarnedRewardListener, ResultCallback2, ListScrollCallback, PageAppendListener {
   public static final FallbackMessageInfoFactory defaultFactory;
   /**
    * Selects which interface methods are meaningful; each method casts target to the class its
    * type expects, so a mismatched pairing throws ClassCastException.
    */
   public final int type;
   public final Object target;

   public TaggedWrapper(Object target, int type) {
      super();
      this.type = type;
      this.target = target;
   }

   public TaggedWrapper(ProtoOutput output) {
      super();
      this.type = 7;
      ProtoHelper.checkNotNull(output, "output");
      this.target = output;
      output.owner = this;
   }

   public TaggedWrapper(Context context, LongPressDragListener listener) {
      super();
      this.type = 14;
      this.target = new GestureDetector(context, listener, null);
   }

   /**
    * Types 3, 8, 15 and 23 get a fresh container; any other type gets a delegating protobuf
    * message-info factory.
    */
   public TaggedWrapper(int type) {
      super();
      this.type = type;
      switch(type) {
      case 3:
         this.target = new AudioAttributes.Builder();
         break;
      case 8:
         this.target = new HashMap();
         break;
      case 15:
         this.target = new ArrayList(20);
         break;
      case 23:
         this.target = new PremiumCallback(14);
         new HashMap(0, 0.75F);
         new LinkedHashSet();
         break;
      default:
         MessageInfoFactory factory;
         try {
            // Loaded reflectively so the descriptor-based factory is used only when present; any
            // failure, including a missing class, falls back to defaultFactory.
            Class factoryClass = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
            factory = (MessageInfoFactory)factoryClass.getDeclaredMethod("getInstance", new Class[0]).invoke((Object)null, new Object[0]);
         } catch (Exception e) {
            factory = defaultFactory;
         }

         // Order matters: the generated factory is consulted before the descriptor or fallback
         // factory.
         MessageInfoFactory[] factories = new MessageInfoFactory[]{FallbackMessageInfoFactory.generatedFactory, factory};
         DelegatingMessageInfoFactory delegatingFactory = new DelegatingMessageInfoFactory();
         delegatingFactory.factories = factories;
         Charset charset = ProtoHelper.CHARSET;
         this.target = delegatingFactory;
      }

   }

   /**
    * The client may be null when no provider answers the URI; query and close both tolerate that,
    * and close must be called to release it.
    */
   public TaggedWrapper(Context context, Uri uri) {
      super();
      this.type = 13;
      this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
   }

   /**
    * Failures are printed, not thrown: an empty path, a missing file or a rejected data source all
    * leave target null.
    */
   public TaggedWrapper(String path) {
      super();
      this.type = 11;
      MediaMetadataRetriever retriever = null;
      try {
         if(TextUtils.isEmpty(path)) {
            throw new RuntimeException("path must be not null !");
         }

         File file = new File(path);
         if(!file.exists()) {
            throw new RuntimeException("path file   not exists !");
         }

         retriever = new MediaMetadataRetriever();
         retriever.setDataSource(file.getAbsolutePath());
      } catch (RuntimeException e) {
         e.printStackTrace();
      }

      this.target = retriever;
   }

   private final void handleBoolean(int position, Boolean value) {
   }

   private final void handleFlag(int position, Boolean value) {
   }

   private final void handleView(int position, View view) {
   }

   private final void handleViewAt(int position, View view) {
   }

   private final void handleString(int position, String value) {
   }

   public void writeDouble(int fieldNumber, double value) throws IOException {
      ProtoOutput output = (ProtoOutput)this.target;
      // Raw bits keep NaN payloads unchanged instead of collapsing them to one canonical NaN.
      output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
   }

   public void writeEnum(int fieldNumber, int value) throws IOException {
      ((ProtoOutput)this.target).writeInt32(fieldNumber, value);
   }

   public void writeFixed32(int fieldNumber, int value) throws IOException {
      ((ProtoOutput)this.target).writeFixed32(fieldNumber, value);
   }

   public void writeFixed64(int fieldNumber, long value) throws IOException {
      ((ProtoOutput)this.target).writeFixed64(fieldNumber, value);
   }

   public void writeFloat(int fieldNumber, float value) throws IOException {
      ProtoOutput output = (ProtoOutput)this.target;
      output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
   }

   public void writeGroup(int fieldNumber, Object value, MessageSerializer serializer) throws IOException {
      MessageLite message = (MessageLite)value;
      ProtoOutput output = (ProtoOutput)this.target;
      // Wire types 3 and 4 mark the start and end of a group.
      output.writeTag(fieldNumber, 3);
      // Passing owner, not the output, lets the serializer write nested fields back through this
      // wrapper onto the same output.
      serializer.write(message, output.owner);
      output.writeTag(fieldNumber, 4);
   }

   public void writeInt32(int fieldNumber, int value) throws IOException {
      ((ProtoOutput)this.target).writeInt32(fieldNumber, value);
   }

   public void writeInt64(int fieldNumber, long value) throws IOException {
      ((ProtoOutput)this.target).writeUInt64(fieldNumber, value);
   }

   public void writeMessage(int fieldNumber, Object value, MessageSerializer serializer) throws IOException {
      ((ProtoOutput)this.target).writeMessage(fieldNumber, (MessageLite)value, serializer);
   }

   public void writeSFixed32(int fieldNumber, int value) throws IOException {
      ((ProtoOutput)this.target).writeFixed32(fieldNumber, value);
   }

   public void writeSFixed64(int fieldNumber, long value) throws IOException {
      ((ProtoOutput)this.target).writeFixed64(fieldNumber, value);
   }

   // ZigZag encoding of signed values.
   public void writeSInt32(int fieldNumber, int value) throws IOException {
      ((ProtoOutput)this.target).writeUInt32(fieldNumber, value >> 31 ^ value << 1);
   }

   /**
    * Same ZigZag mapping on 64 bits: 0→0, -1→1, 1→2, -2→3. The arithmetic shift yields all ones
    * for negatives, flipping the shifted bits.
    */
   public void writeSInt64(int fieldNumber, long value) throws IOException {
      ((ProtoOutput)this.target).writeUInt64(fieldNumber, value >> 63 ^ value << 1);
   }

   public void writeUInt32(int fieldNumber, int value) throws IOException {
      ((ProtoOutput)this.target).writeUInt32(fieldNumber, value);
   }

   public void writeUInt64(int fieldNumber, long value) throws IOException {
      ((ProtoOutput)this.target).writeUInt64(fieldNumber, value);
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // -1 and -2 are the positive and negative dialog button ids.
      switch(this.type) {
      case 5: {
         BillingManager billingManager = (BillingManager)this.target;
         if(which == -1) {
            try {
               AppUtils.openUrlInCustomTab(billingManager.activity, "https://play.google.com/store/account/subscriptions");
            } catch (ActivityNotFoundException e) {
               Toast.makeText(billingManager.activity, R.string.err_no_app_found, 1).show();
            }
         }

         // Runs for every button, even if the page failed to open, so purchaseInProgress never
         // stays set after this dialog.
         dialog.dismiss();
         billingManager.purchaseInProgress = false;
         return;
      }
      case 20:
         if(which == -1) {
            DesignOptionsClickListener holder = (DesignOptionsClickListener)this.target;
            DesignFragment fragment = holder.fragment;
            if(fragment.appPrefs != null && fragment.sessionStore != null && fragment.selectedDesign != null) {
               // Deletes the stored design by its re-edit id; only a positive row count removes it
               // from the list.
               int deleted = fragment.sessionStore.deleteById(fragment.selectedDesign.getReEdit_Id());
               fragment = holder.fragment;
               if(deleted > 0) {
                  if(fragment.adapter != null && fragment.items != null) {
                     // Removes the row at the fragment's current position, then swaps the empty
                     // view and list so exactly one is visible.
                     fragment.items.remove(fragment.position);
                     fragment.adapter.notifyItemRemoved(fragment.position);
                     if(fragment.items.isEmpty()) {
                        fragment.emptyView.setVisibility(View.VISIBLE);
                        fragment.recyclerView.setVisibility(View.GONE);
                     } else {
                        fragment.emptyView.setVisibility(View.GONE);
                        fragment.recyclerView.setVisibility(View.VISIBLE);
                     }
                  }

                  return;
               }

               DesignFragment.forwardToBusinessCard(fragment, "Failed to delete this template. please try Again Later.");
               return;
            }

            // Reached when prefs, store or selected design is missing; the same failure message as
            // a zero-row delete.
            DesignFragment.forwardToBusinessCard(fragment, "Failed to delete this template. please try Again Later.");
         }

         return;
      case 25:
         if(which != -2) {
            if(which == -1) {
               if(dialog != null) {
                  dialog.cancel();
               }

               PermissionHelper helper = (PermissionHelper)this.target;
               try {
                  // Settings are opened only for a live activity with a non-empty package name;
                  // any throwable is printed and swallowed.
                  if(AppUtils.isContextAlive(helper.activity) && helper.activity.getPackageName() != null && !helper.activity.getPackageName().isEmpty()) {
                     Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                     intent.setData(Uri.fromParts("package", helper.activity.getPackageName(), null));
                     // Request code 123 identifies this return in the activity's result callback.
                     helper.activity.startActivityForResult(intent, 123);
                  }
               } catch (Throwable e) {
                  e.printStackTrace();
               }
            }
         } else if(dialog != null) {
            dialog.cancel();
         }

         return;
      default: {
         NEWBusinessCardMainActivity activity = (NEWBusinessCardMainActivity)this.target;
         if(which != -2) {
            if(which == -1) {
               if(dialog != null) {
                  dialog.dismiss();
               }

               // Chooses the editor by template kind: video, highlight cover, or main. Each
               // applies the same three-way rule below.
               if(activity.selectedTemplate.isVideo()) {
                  JsonListObj template = activity.selectedTemplate;
                  if(template != null) {
                     // Offline templates pass their JSON and re-edit id, or -1 when none is
                     // stored.
                     if(template.getIsOffline().intValue() == 1) {
                        activity.openEditor(1, 0, activity.getGson().toJson(activity.selectedTemplate, JsonListObj.class), activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), activity.selectedTemplate.getReEdit_Id() != null ? activity.selectedTemplate.getReEdit_Id().intValue() : -1);
                     } else if(activity.selectedTemplate.getReEdit_Id() != null && activity.selectedTemplate.getReEdit_Id().intValue() != -1) {
                        activity.openEditor(0, 0, activity.getGson().toJson(activity.selectedTemplate, JsonListObj.class), activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), activity.selectedTemplate.getReEdit_Id());
                     } else {
                        // Otherwise only the JSON id is passed, with empty JSON and re-edit id -1.
                        activity.openEditor(0, activity.selectedTemplate.getJsonId(), "", activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), -1);
                     }
                  }
               } else {
                  activity.selectedTemplate.toString();
                  if(activity.selectedTemplate.getIsHighlightCover() != null && activity.selectedTemplate.getIsHighlightCover().intValue() == 1) {
                     JsonListObj template = activity.selectedTemplate;
                     if(template != null) {
                        if(template.getIsOffline().intValue() == 1) {
                           activity.openHighlightEditor(1, 0, activity.getGson().toJson(activity.selectedTemplate, JsonListObj.class), activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), activity.selectedTemplate.getReEdit_Id() != null ? activity.selectedTemplate.getReEdit_Id().intValue() : -1);
                        } else if(activity.selectedTemplate.getReEdit_Id() != null && activity.selectedTemplate.getReEdit_Id().intValue() != -1) {
                           activity.openHighlightEditor(0, 0, activity.getGson().toJson(activity.selectedTemplate, JsonListObj.class), activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), activity.selectedTemplate.getReEdit_Id());
                        } else {
                           activity.openHighlightEditor(0, activity.selectedTemplate.getJsonId(), "", activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), -1);
                        }
                     }
                  } else {
                     JsonListObj template = activity.selectedTemplate;
                     if(template != null) {
                        if(template.getIsOffline().intValue() == 1) {
                           activity.openMainEditor(1, 0, activity.getGson().toJson(activity.selectedTemplate, JsonListObj.class), activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), activity.selectedTemplate.getReEdit_Id() != null ? activity.selectedTemplate.getReEdit_Id().intValue() : -1);
                        } else if(activity.selectedTemplate.getReEdit_Id() != null && activity.selectedTemplate.getReEdit_Id().intValue() != -1) {
                           activity.openMainEditor(0, 0, activity.getGson().toJson(activity.selectedTemplate, JsonListObj.class), activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), activity.selectedTemplate.getReEdit_Id());
                        } else {
                           activity.openMainEditor(0, activity.selectedTemplate.getJsonId(), "", activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), -1);
                        }
                     }
                  }
               }
            }
         } else {
            JsonListObj template = activity.selectedTemplate;
            // Negative button: for a saved template, turn off the last-edit prompt and persist the
            // updated JSON, but only if its row still exists.
            if(template != null && activity.provider != null && activity.repository != null && template.getReEdit_Id().intValue() != -1) {
               if(activity.provider.hasRecord(BusinessCardContentProvider.CONTENT_URI, "id", (long)activity.selectedTemplate.getReEdit_Id().intValue())) {
                  activity.selectedTemplate.setShowLastEditDialog(false);
                  BusinessCardRepository repository = activity.repository;
                  String json = activity.getGson().toJson(activity.selectedTemplate, JsonListObj.class);
                  repository.updateJson(activity.selectedTemplate.getReEdit_Id(), json);
               }

               // The info dialog is shown whether or not the row existed, provided the activity is
               // still alive.
               AlertDialogFragment alertDialog = DialogFactory.createAlert("Info", "You can re-edit the template in My Story.", "OK");
               alertDialog.dialogListener = new ClickHandler(10);
               if(AppUtils.isContextAlive(activity)) {
                  AlertDialogFragment.showDialog(alertDialog, activity);
               }
            }
         }

         return;
      }
      }
   }

   @Override
   public void onPageAppendClick(int position) {
      Object target = this.target;
      switch(this.type) {
      case 16:
         ((SearchFragment)target).listTag.post(new ItemUpdateTask(position, 2, this));
         return;
      default:
         ((SearchTagFragment2)target).listBgImg.post(new ItemUpdateTask(position, 10, this));
      }

   }

   @Override
   public BaseKeyframeAnimation getSettings() {
      List keyframes = (List)this.target;
      // Requires a non-empty list; only the first keyframe decides between the static evaluator
      // and animation.
      if(((KeyframeValue)keyframes.get(0)).isStatic()) {
         return new KeyframeEvaluator(keyframes, 1);
      }

      return new SingleKeyframeAnimation(keyframes);
   }

   @Override
   public void close() {
      ContentProviderClient client = (ContentProviderClient)this.target;
      if(client != null) {
         client.release();
      }

   }

   @Override
   public List getKeyframes() {
      return (List)this.target;
   }

   @Override
   public void setButtonVisible(boolean visible) {
      switch(this.type) {
      case 16:
         SearchFragment holder = (SearchFragment)this.target;
         if(visible) {
            // Visibility changes only when it differs; 0 is VISIBLE and 8 is GONE.
            if(holder.btnTagBottomTop.getVisibility() != 0) {
               holder.btnTagBottomTop.setVisibility(0);
            }
         } else if(holder.btnTagBottomTop.getVisibility() != 8) {
            holder.btnTagBottomTop.setVisibility(8);
         }
         break;
      default:
         SearchTagFragment2 fragment = (SearchTagFragment2)this.target;
         if(visible) {
            if(fragment.btnBottomTop.getVisibility() != 0) {
               fragment.btnBottomTop.setVisibility(0);
            }
         } else if(fragment.btnBottomTop.getVisibility() != 8) {
            fragment.btnBottomTop.setVisibility(8);
         }
      }

   }

   @Override
   public void onReady() {
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String[] selectionArgs) {
      ContentProviderClient client = (ContentProviderClient)this.target;
      if(client == null) {
         return null;
      }

      try {
         // The fixed selection has one placeholder, so selectionArgs must hold exactly one value.
         return client.query(uri, projection, "query = ?", selectionArgs, null, null);
      } catch (RemoteException e) {
         // A remote failure returns null, the same as having no client.
         Log.w("FontsProvider", "Unable to query the content provider", e);
         return null;
      }
   }

   @Override
   public int getUInt16() throws IOException {
      // Big-endian: Java evaluates left to right, so the first byte is the high one. Bytes 0x01
      // 0x02 give 258.
      return this.getUInt8() << 8 | this.getUInt8();
   }

   @Override
   public short getUInt8() throws IOException {
      int value = ((InputStream)this.target).read();
      // read gives 0–255 or -1; end of stream becomes EndOfStreamException instead of a sentinel.
      if(value == -1) {
         throw new EndOfStreamException();
      }

      return (short)value;
   }

   @Override
   public Object createHolder() {
      DatabaseCallback callback = (DatabaseCallback)this.target;
      return new DatabaseSession((DatabaseHandle)callback.database, (ClipBuilder)callback.clipBuilder);
   }

   @Override
   public boolean isEnabled() {
      List keyframes = (List)this.target;
      // True only for a single keyframe that is static; an empty list returns false without
      // indexing.
      return keyframes.size() == 1 && ((KeyframeValue)keyframes.get(0)).isStatic();
   }

   @Override
   public void onReset() {
   }

   @Override
   public Object rewind() {
      ByteBuffer buffer = (ByteBuffer)this.target;
      ((Buffer)buffer).position(0);
      return buffer;
   }

   public void addPair(String name, String value) {
      // The list alternates name, value; only the value is trimmed, and a null value throws.
      ArrayList list = (ArrayList)this.target;
      list.add(name);
      list.add(value.trim());
   }

   public androidx.media.AudioAttributesCompat getAudioAttributes() {
      // The compat wrapper holds the API 21 implementation around the built attributes.
      return androidx.media.AudioAttributesCompat.wrap(((AudioAttributes.Builder)this.target).build());
   }

   @Override
   public boolean onOpenSubMenu(MenuBuilder menu) {
      Window.Callback callback = ((MenuHost)this.target).window.getCallback();
      if(callback != null) {
         callback.onMenuOpened(108, menu);
      }

      // Always reports the menu as handled, even without a window callback.
      return true;
   }

   @Override
   public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
      ((MenuHost)this.target).dismissPopup(menu);
   }

   @Override
   public void onItemChecked(int position, Boolean checked) {
   }

   @Override
   public void onItemClick(View view, int position) {
   }

   @Override
   public void onResult(Object value) {
      // The result value is ignored; any result redraws the adapter and refetches font families.
      Boolean result = (Boolean)value;
      FontListFragment fragment = (FontListFragment)this.target;
      androidx.recyclerview.widget.RecyclerView.Adapter adapter = fragment.fontAdapter;
      if(adapter != null) {
         adapter.notifyDataSetChanged();
      }

      fragment.fetchFontFamilies(true);
   }

   @Override
   public void onUserEarnedReward(RewardItem rewardItem) {
      ItemClickListener3 listener = ((RewardedAdManager)this.target).listener;
      if(listener != null) {
         listener.onUserEarnedReward(rewardItem);
      } else {
         // Without a listener the reward is only logged and goes undelivered.
         AppLogger.printLog("yM", "onRewarded: onUserEarnedRewardCallback=NULL");
      }

   }

   @Override
   public void onRefresh() {
      Object target = this.target;
      switch(this.type) {
      case 17:
         ((ImageListFragment)target).reloadList();
         break;
      default:
         SearchTagFragment fragment = (SearchTagFragment)target;
         String categoryName = fragment.categoryName;
         fragment.resetSamples();
      }

   }

   @Override
   public int read(byte[] buffer, int length) throws IOException {
      // Keeps reading until length bytes arrive or the stream ends. Asking for 10 with 4 left
      // returns 4; a length of 0 returns 0 without reading.
      int total = 0;
      int count = 0;
      for(; total < length; total += count) {
         count = ((InputStream)this.target).read(buffer, total, length - total);
         if(count == -1) {
            break;
         }
      }

      // Throws only when the stream ended before any byte was read.
      if(total == 0 && count == -1) {
         throw new EndOfStreamException();
      }

      return total;
   }

   @Override
   public long skip(long count) throws IOException {
      // Negative counts skip nothing.
      if(count < 0L) {
         return 0L;
      }

      long remaining = count;
      while(remaining > 0L) {
         InputStream stream = (InputStream)this.target;
         // InputStream.skip may return 0 before the end, so a one-byte read tells a stall from end
         // of stream.
         long skipped = stream.skip(remaining);
         if(skipped > 0L) {
            remaining -= skipped;
            continue;
         }

         // skip() made no progress, fall back to reading a single byte.
         if(stream.read() == -1) {
            break;
         }

         remaining -= 1L;
      }

      // Actual bytes skipped; smaller than count only when the stream ended early.
      return count - remaining;
   }

   // Copies the values, boxing primitive arrays into their object array forms.
   public void putValues(HashMap values) {
      for(Map.Entry entry : (Set<Map.Entry>)values.entrySet()) {
         String key = (String)entry.getKey();
         Object value = entry.getValue();
         HashMap map = (HashMap)this.target;
         // Null values are kept as explicit null entries rather than dropped.
         if(value == null) {
            map.put(key, null);
            continue;
         }

         Class valueClass = value.getClass();
         // Exact class checks: boxed scalars, String and their object arrays are stored as is;
         // everything else falls through to the primitive-array cases.
         if(valueClass != Boolean.class && valueClass != Byte.class && valueClass != Integer.class && valueClass != Long.class && valueClass != Float.class && valueClass != Double.class && valueClass != String.class && valueClass != Boolean[].class && valueClass != Byte[].class && valueClass != Integer[].class && valueClass != Long[].class && valueClass != Float[].class && valueClass != Double[].class && valueClass != String[].class) {
            if(valueClass == boolean[].class) {
               boolean[] source = (boolean[])value;
               String tag = OutputData.TAG;
               Boolean[] boxed = new Boolean[source.length];
               for(int i = 0; i < source.length; i++) {
                  boxed[i] = source[i];
               }

               map.put(key, boxed);
               continue;
            }

            if(valueClass == byte[].class) {
               byte[] source = (byte[])value;
               String tag = OutputData.TAG;
               Byte[] boxed = new Byte[source.length];
               for(int i = 0; i < source.length; i++) {
                  boxed[i] = source[i];
               }

               map.put(key, boxed);
               continue;
            }

            if(valueClass == int[].class) {
               int[] source = (int[])value;
               String tag = OutputData.TAG;
               Integer[] boxed = new Integer[source.length];
               for(int i = 0; i < source.length; i++) {
                  boxed[i] = source[i];
               }

               map.put(key, boxed);
               continue;
            }

            if(valueClass == long[].class) {
               long[] source = (long[])value;
               String tag = OutputData.TAG;
               Long[] boxed = new Long[source.length];
               for(int i = 0; i < source.length; i++) {
                  boxed[i] = source[i];
               }

               map.put(key, boxed);
               continue;
            }

            if(valueClass == float[].class) {
               float[] source = (float[])value;
               String tag = OutputData.TAG;
               Float[] boxed = new Float[source.length];
               for(int i = 0; i < source.length; i++) {
                  boxed[i] = source[i];
               }

               map.put(key, boxed);
               continue;
            }

            // Any other type throws, naming the key; entries copied before it stay in the map.
            if(valueClass != double[].class) {
               throw new IllegalArgumentException("Key " + key + " has invalid type " + valueClass);
            }

            double[] source = (double[])value;
            String tag = OutputData.TAG;
            Double[] boxed = new Double[source.length];
            for(int i = 0; i < source.length; i++) {
               boxed[i] = source[i];
            }

            map.put(key, boxed);
            continue;
         }

         map.put(key, value);
      }
   }

   @Override
   public String toString() {
      switch(this.type) {
      case 23: {
         String text;
         synchronized((PremiumCallback)this.target) {
            int total = 0 + 0;
            text = "LruCache[maxSize=16,hits=0,misses=0,hitRate=" + (total != 0 ? 0 * 100 / total : 0) + "%]";
         }

         return text;
      }
      default:
         return super.toString();
      }
   }

   // Removes every name/value pair whose name matches, ignoring case.
   public void removeKey(String name) {
      // Pairs occupy even indices, so the list length must stay even.
      int index = 0;
      while(true) {
         ArrayList list = (ArrayList)this.target;
         if(index >= list.size()) {
            return;
         }

         if(name.equalsIgnoreCase((String)list.get(index))) {
            list.remove(index);
            list.remove(index);
            // Stepping back two keeps index on the slot that now holds the next pair. Removing "a"
            // from [a,1,A,2] visits index 0 twice and empties the list.
            index -= 2;
         }

         index += 2;
      }
   }

   @Override
   public void applyGradient(GradientData data) {
      GradientColor gradient = new GradientColor();
      // Without a color array nothing changes and no one is notified.
      if(data.getColorArray() != null) {
         int[] colors = data.getColorArray();
         gradient.setAngle(data.getAngle());
         gradient.setGradientRadius(data.getGradientRadius());
         gradient.setGradientType(data.getGradientType());
         gradient.setColors(colors);
         GradientBackgroundFragment fragment = (GradientBackgroundFragment)this.target;
         BackgroundEditorListener listener = fragment.backgroundEditorListener;
         if(listener != null) {
            // The editor listener hears the new gradient before the adapter marks it selected and
            // redraws.
            listener.onGradientChanged(gradient);
         }

         MixedItemAdapter adapter = fragment.adapter;
         if(adapter != null) {
            adapter.setSelectedGradient(gradient);
            fragment.adapter.notifyDataSetChanged();
         }
      }

   }

   @Override
   public void accept(AppInfo info) {
      FeedFragment fragment = (FeedFragment)this.target;
      // Needs an ads id and a URL longer than one character. Analytics are sent even if no app
      // could open the URL.
      if(info.getAdsId() != null && info.getUrl() != null && info.getUrl().length() > 1) {
         try {
            IntentUtils.openUrl(fragment.context, info.getUrl());
         } catch (ActivityNotFoundException e) {
            Toast.makeText(fragment.context, R.string.err_no_app_found, 1).show();
         }

         AppStoreHelper.getInstance().sendInstallAnalytics(info.getAdsId(), 7, true);
      }

   }

   public void replaceKey(String name, String value) {
      // Validation runs before removal, so a rejected name or value leaves the list unchanged.
      TextCache.checkName(name);
      TextCache.checkValue(value, name);
      this.removeKey(name);
      this.addPair(name, value);
   }

   public void writeBool(int fieldNumber, boolean value) throws IOException {
      ((ProtoOutput)this.target).writeBool(fieldNumber, value);
   }

   public void writeBytes(int fieldNumber, ProtoBytes value) throws IOException {
      ((ProtoOutput)this.target).writeBytes(fieldNumber, value);
   }

   @Override
   public void onItemClick(int position, String value) {
      switch(this.type) {
      // Only type 18 reacts, opening the signup screen; other types ignore the click.
      case 18:
         SampleVideoListFragment fragment = (SampleVideoListFragment)this.target;
         Intent intent = new Intent(fragment.activity, BaseFragmentActivity.class);
         intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 12);
         fragment.startActivity(intent);
         return;
      default:
      }
   }

   @Override
   public void onItemClick(int position, Object item) {
      Object target = this.target;
      switch(this.type) {
      case 18: {
         SampleVideoListFragment fragment = (SampleVideoListFragment)target;
         try {
            // Only a Category with a catalog id switches page, language and selection before
            // reloading; errors are printed and swallowed.
            if(fragment.categoryAdapter != null && item instanceof Category) {
               Category category = (Category)item;
               if(category.getCatalogId() != null) {
                  fragment.currentPage = category.getCatalogId();
                  category.getName();
                  fragment.language = category.getLanguageCode();
                  fragment.categoryAdapter.selectedPosition = position;
                  fragment.reloadList();
               }
            }
         } catch (Throwable e) {
            e.printStackTrace();
         }

         return;
      }
      default: {
         JsonListObj template;
         int isFree;
         try {
            // Anything but a JsonListObj is ignored.
            if(item == null || !(item instanceof JsonListObj)) {
               return;
            }

            item.toString();
            template = (JsonListObj)item;
            isFree = template.getIsFree();
         } catch (Throwable e) {
            e.printStackTrace();
            return;
         }

         HighlightListFragment fragment = (HighlightListFragment)target;
         try {
            // A paid template without the ad-free purchase shows the export sheet instead of
            // opening; the event is logged on both paths.
            if(isFree == 0 && !SessionManager.getInstance().isPurchasedAdFree()) {
               ActivityTaskHelper.logTemplateClick(template, fragment.language, "highlight_home_featured");
               FragmentActivity activity = fragment.getActivity();
               Bundle bundle = new Bundle();
               bundle.putString("come_from", "high_light_pro");
               ActionHandler.getInstance().showBottomExportSheet(activity, bundle, new PremiumCallback(21));
               return;
            }

            ActivityTaskHelper.logTemplateClick(template, fragment.language, "highlight_home_featured");
            fragment.listResponse = template;
            ((NEWBusinessCardMainActivity)fragment.activity).w();
         } catch (Throwable e) {
            e.printStackTrace();
         }

         return;
      }
      }
   }

   static {
      // Used when the descriptor-based factory cannot be loaded.
      defaultFactory = new FallbackMessageInfoFactory(1);
   }
}
