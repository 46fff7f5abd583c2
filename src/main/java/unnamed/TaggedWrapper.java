/*
 * Routes many unrelated UI and ad callbacks through one object. Each callback casts target to the
 * class it expects. Callbacks shared by several screens switch on type to pick that class, and
 * their default branch covers any type not listed. Dialog clicks handle billing, design deletion
 * and opening template editors; other callbacks refresh lists, toggle scroll buttons, apply
 * gradients, forward rewards or handle item taps. Both fields are final and set only by the
 * constructors, so the type and target pairing chosen there decides every later call, and a
 * mismatch fails with ClassCastException at the cast.
 */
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
public class TaggedWrapper implements AdListener2, TaskListener, FooterHolder, SwipeRefreshLayout.OnRefreshListener, OnUserEarnedRewardListener, ListScrollCallback, PageAppendListener, TabStrip.GradientListener {
   /**
    * The switches below list 5, 16, 17, 18, 20 and 23; the path constructor sets 11, which no
    * switch lists, so an instance of that type takes each default branch.
    */
   public final int type;
   public final Object target;

   /**
    * General constructor: the caller must supply a target whose class matches what the callbacks
    * for this type cast to.
    */
   public TaggedWrapper(Object target, int type) {
      super();
      this.type = type;
      this.target = target;
   }

   /**
    * Every type takes the default branch here, so the target is always a PremiumCallback created
    * with 14.
    */
   public TaggedWrapper(int type) {
      super();
      this.type = type;
      switch(type) {
      default:
         this.target = new PremiumCallback(14);
         new HashMap(0, 0.75F);
         new LinkedHashSet();
      }

   }

   /**
    * Fixes type 11 and stores a MediaMetadataRetriever opened on the file. Target is null when the
    * path is empty, the file does not exist, or setDataSource throws a RuntimeException such as
    * IllegalArgumentException, so callers must null-check it.
    */
   public TaggedWrapper(String path) {
      super();
      this.type = 11;
      MediaMetadataRetriever retriever = null;
      try {
         // These checks throw only to jump into the catch below, which prints the stack trace
         // instead of letting the constructor fail.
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
         // Reset so that a retriever created before setDataSource failed is not stored as the
         // target.
         retriever = null;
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

   /**
    * Button codes follow DialogInterface: -1 is BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
    */
   @Override
   public void onClick(DialogInterface dialog, int which) {
      switch(this.type) {
      // Subscription dialog: the positive button opens the subscriptions page in a custom tab, and
      // shows a toast if no app can handle it.
      case 5: {
         BillingManager billingManager = (BillingManager)this.target;
         if(which == -1) {
            try {
               AppUtils.openUrlInCustomTab(billingManager.activity, "https://play.google.com/store/account/subscriptions");
            } catch (ActivityNotFoundException e) {
               Toast.makeText(billingManager.activity, R.string.err_no_app_found, 1).show();
            }
         }

         // Runs for every button, so purchaseInProgress is cleared even when the user declines.
         dialog.dismiss();
         billingManager.purchaseInProgress = false;
         return;
      }
      // Delete-design confirmation, acted on only for the positive button.
      case 20:
         if(which == -1) {
            DesignOptionsClickListener holder = (DesignOptionsClickListener)this.target;
            DesignFragment fragment = holder.fragment;
            // A missing prefs object, store or selected design ends in the same failure message as
            // a delete that removed nothing.
            if(fragment.appPrefs != null && fragment.sessionStore != null && fragment.selectedDesign != null) {
               int deleted = fragment.sessionStore.deleteById(fragment.selectedDesign.getReEdit_Id());
               fragment = holder.fragment;
               // deleteById returns the count of removed rows; 0 means no row matched the re-edit
               // id, and the failure path runs.
               if(deleted > 0) {
                  if(fragment.adapter != null && fragment.items != null) {
                     // Removing at fragment.position and then notifying the same index keeps the
                     // adapter positions in step with items.
                     fragment.items.remove(fragment.position);
                     fragment.adapter.notifyItemRemoved(fragment.position);
                     // The empty placeholder shows only once the last item is gone; otherwise the
                     // list stays visible.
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

            DesignFragment.forwardToBusinessCard(fragment, "Failed to delete this template. please try Again Later.");
         }

         return;
      // Template-open dialog on the main activity: positive opens an editor, negative stops the
      // last-edit prompt; other buttons do nothing.
      default: {
         NEWBusinessCardMainActivity activity = (NEWBusinessCardMainActivity)this.target;
         if(which != -2) {
            if(which == -1) {
               if(dialog != null) {
                  dialog.dismiss();
               }

               // The editor is chosen by kind: video templates go to openEditor, highlight covers
               // (flag 1) to openHighlightEditor, and the rest to openMainEditor, each with the
               // same three-way argument rule.
               if(activity.selectedTemplate.isVideo()) {
                  JsonListObj template = activity.selectedTemplate;
                  if(template != null) {
                     // Argument rule: offline (1) passes mode 1, id 0, the template as JSON and
                     // its re-edit id or -1. A saved re-edit id other than -1 passes mode 0, id 0,
                     // the JSON and that id. Otherwise it passes mode 0, the json id, empty JSON
                     // and -1. Example: online, re-edit id null, json id 42 gives (0, 42, "",
                     // sample, width, height, -1).
                     if(template.getIsOffline().intValue() == 1) {
                        activity.openEditor(1, 0, activity.getGson().toJson(activity.selectedTemplate, JsonListObj.class), activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), activity.selectedTemplate.getReEdit_Id() != null ? activity.selectedTemplate.getReEdit_Id().intValue() : -1);
                     } else if(activity.selectedTemplate.getReEdit_Id() != null && activity.selectedTemplate.getReEdit_Id().intValue() != -1) {
                        activity.openEditor(0, 0, activity.getGson().toJson(activity.selectedTemplate, JsonListObj.class), activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), activity.selectedTemplate.getReEdit_Id());
                     } else {
                        activity.openEditor(0, activity.selectedTemplate.getJsonId(), "", activity.selectedTemplate.getSampleImg(), activity.selectedTemplate.getWidth(), activity.selectedTemplate.getHeight(), -1);
                     }
                  }
               } else {
                  activity.selectedTemplate.toString();
                  // A null highlight flag counts as not a highlight cover.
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
            // Negative button: handled only for a template whose re-edit id is not -1, and only
            // when both provider and repository exist.
            JsonListObj template = activity.selectedTemplate;
            if(template != null && activity.provider != null && activity.repository != null && template.getReEdit_Id().intValue() != -1) {
               // The stored row is rewritten only if the provider still has a record with that id;
               // the flag is cleared before serializing, so the saved JSON carries false.
               if(activity.provider.hasRecord(BusinessCardContentProvider.CONTENT_URI, "id", (long)activity.selectedTemplate.getReEdit_Id().intValue())) {
                  activity.selectedTemplate.setShowLastEditDialog(false);
                  BusinessCardRepository repository = activity.repository;
                  String json = activity.getGson().toJson(activity.selectedTemplate, JsonListObj.class);
                  repository.updateJson(activity.selectedTemplate.getReEdit_Id(), json);
               }

               // The info alert appears whether or not the row existed, but only while the
               // activity context is still alive.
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
   public void setButtonVisible(boolean visible) {
      switch(this.type) {
      case 16:
         SearchFragment holder = (SearchFragment)this.target;
         if(visible) {
            if(holder.btnTagBottomTop.getVisibility() != 0) {
               holder.btnTagBottomTop.setVisibility(View.VISIBLE);
            }
         } else if(holder.btnTagBottomTop.getVisibility() != 8) {
            holder.btnTagBottomTop.setVisibility(View.GONE);
         }
         break;
      default:
         SearchTagFragment2 fragment = (SearchTagFragment2)this.target;
         if(visible) {
            if(fragment.btnBottomTop.getVisibility() != 0) {
               fragment.btnBottomTop.setVisibility(View.VISIBLE);
            }
         } else if(fragment.btnBottomTop.getVisibility() != 8) {
            fragment.btnBottomTop.setVisibility(View.GONE);
         }
      }

   }

   public void onReady() {
   }

   public void onReset() {
   }

   @Override
   public void onItemChecked(int position, Boolean checked) {
   }

   @Override
   public void onItemClick(View view, int position) {
   }

   @Override
   public void onResult(Object value) {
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
         AppLogger.printLog("yM", "onRewarded: onUserEarnedRewardCallback=NULL");
      }

   }

   @Override
   public void onRefresh() {
      Object target = this.target;
      switch(this.type) {
      case 17:
         ((ImageListFragment)target).refresh();
         break;
      default:
         SearchTagFragment fragment = (SearchTagFragment)target;
         String categoryName = fragment.categoryName;
         fragment.resetSamples();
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

   @Override
   public void applyGradient(GradientData data) {
      GradientColor gradient = new GradientColor();
      if(data.getColorArray() != null) {
         int[] colors = data.getColorArray();
         gradient.setAngle(data.getAngle());
         gradient.setGradientRadius(data.getGradientRadius());
         gradient.setGradientType(data.getGradientType());
         gradient.setColors(colors);
         GradientBackgroundFragment fragment = (GradientBackgroundFragment)this.target;
         BackgroundEditorListener listener = fragment.gradientController;
         if(listener != null) {
            listener.onDataChanged(gradient);
         }

         MixedItemAdapter adapter = fragment.gradientAdapter;
         if(adapter != null) {
            adapter.setSelectedGradient(gradient);
            fragment.gradientAdapter.notifyDataSetChanged();
         }
      }

   }

   @Override
   public void onItemClick(int position, String value) {
      switch(this.type) {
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
      // Category tap: ignored unless the adapter exists and the item is a Category with a catalog
      // id. Page, language and selected position are set before reloadList, which runs last.
      case 18: {
         SampleVideoListFragment fragment = (SampleVideoListFragment)target;
         try {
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
            // Non-template items, including null, are ignored.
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
            // A paid template (isFree 0) opens the export sheet with come_from high_light_pro,
            // unless ad-free was purchased. Free templates, or any template for an ad-free user,
            // are stored as listResponse and handed to the host activity, which must be a
            // NEWBusinessCardMainActivity.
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

}
