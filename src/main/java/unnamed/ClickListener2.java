/*
 * Click handler for one adapter row, where mode picks which adapter and screen the tap belongs to.
 * Mode 0 applies a blend colour value, mode 1 forwards a check event, and any other mode applies a
 * texture. In portrait, modes 0 and default drive panels of the parent fragment; otherwise they
 * drive the child fragment's own panels.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.onestory.storymaker.R;

public final class ClickListener2
  implements View.OnClickListener
{
  /**
   * Chooses the branch in onClick; the adapter must be the concrete type that branch casts to.
   */
  public final int mode;
  public final RecyclerView.Adapter holder;
  public final int position;
  
  public ClickListener2(RecyclerView.Adapter holder, int position, int mode)
  {
    this.mode = mode;
    this.holder = holder;
    this.position = position;
  }
  
  @Override
  public final void onClick(View view)
  {
    int position = this.position;
    RecyclerView.Adapter holder = this.holder;
    switch (this.mode)
    {
    case 0: 
      {
        HolderRef holderRef = (HolderRef) holder;
        IndexedCallback handler = holderRef.clickListener;
        if (handler != null)
        {
          // The tapped entry of the adapter's colors list, unboxed from Integer.
          int selectedValue = (Integer) holderRef.colors.get(position);
          BackgroundBlendFragment blendFragment = (BackgroundBlendFragment) handler.target;
          // Orientation value 1 is Configuration.ORIENTATION_PORTRAIT. In portrait, an added blend
          // fragment hands the choice to its BackgroundOptionsFragment parent; in any other case
          // the blend fragment handles it itself.
          if (blendFragment.isAdded() && blendFragment.getResources().getConfiguration().orientation == 1)
          {
            BackgroundOptionsFragment parentFragment = (BackgroundOptionsFragment) blendFragment.getParentFragment();
            if (parentFragment != null) {
              try
              {
                TextView valueLabel = parentFragment.valueLabel;
                if (valueLabel != null) {
                  valueLabel.setText(String.valueOf(AppLogger.DEFAULT_PROGRESS));
                }
                // The value label and seek bar are reset to DEFAULT_PROGRESS before the parent
                // becomes the seek bar listener and takes the selected layer index.
                parentFragment.intensitySeekBar.setProgress(AppLogger.DEFAULT_PROGRESS);
                parentFragment.mode = parentFragment.MODE_INDEX;
                parentFragment.intensitySeekBar.setOnSeekBarChangeListener(parentFragment);
                parentFragment.layerIndex = selectedValue;
                // The opacity panel slides in only when it is not already visible, replacing the
                // options panel; the animation direction follows the orientation.
                if (parentFragment.optionsLayout != null && parentFragment.opacityLayout != null && AppUtils.isContextAlive(parentFragment.activity) && parentFragment.opacityLayout.getVisibility() != View.VISIBLE)
                {
                  Animation animation;
                  if (parentFragment.getResources().getConfiguration().orientation == 1) {
                    animation = AnimationUtils.loadAnimation(parentFragment.activity, R.anim.bottom_to_top_enter_anim);
                  } else {
                    animation = AnimationUtils.loadAnimation(parentFragment.activity, R.anim.right_to_left_enter_anim);
                  }
                  parentFragment.opacityLayout.setAnimation(animation);
                  parentFragment.opacityLayout.setVisibility(View.VISIBLE);
                  parentFragment.optionsLayout.setVisibility(View.GONE);
                }
              }
              catch (Throwable e)
              {
                e.printStackTrace();
              }
            }
          }
          else
          {
            // Stores the colour on the blend fragment, shows its opacity panel and resets the
            // value text and seek bar to DEFAULT_PROGRESS.
            blendFragment.color = selectedValue;
            blendFragment.opacityLayout.setVisibility(View.VISIBLE);
            blendFragment.tintColorLayout.setVisibility(View.GONE);
            blendFragment.valueText.setText(String.valueOf(AppLogger.DEFAULT_PROGRESS));
            blendFragment.intensitySeekBar.setProgress(AppLogger.DEFAULT_PROGRESS);
          }
        }
        return;
      }
    case 1: 
      {
        // The adapter's data field holds the listener here; the row position is reported as
        // checked.
        AdEventListener listener = (AdEventListener) ((MixedItemAdapter) holder).data;
        if (listener != null) {
          listener.onItemChecked(position, Boolean.TRUE);
        }
        return;
      }
    default:
      {
        ViewHolderRef viewHolderRef = (ViewHolderRef) holder;
        TintHolder tintHolder = viewHolderRef.callback;
        // The tapped entry of the adapter's items list, used as the texture tag.
        String tag = (String) viewHolderRef.items.get(position);
        TextureFragment textureFragment = (TextureFragment) tintHolder.target;
        // The tapped texture becomes the background at once, at the middle size step that the size
        // bar is put to below.
        if (textureFragment.listener != null)
        {
          textureFragment.listener.onTextUpdated(3, tag);
        }
        if (textureFragment.getResources().getConfiguration().orientation == 1)
        {
          BackgroundEditFragment parentFragment = (BackgroundEditFragment) textureFragment.getParentFragment();
          if (parentFragment != null)
          {
            // The parent is reset to DEFAULT_TEXTURE_VALUE, gets a fresh range listener and the
            // tag, and then shows only its texture panel.
            parentFragment.setTextureValue(AppLogger.DEFAULT_TEXTURE_VALUE);
            parentFragment.patternSeekBar.setOnRangeChangedListener(new TintHolder(parentFragment, 6));
            parentFragment.backButton1.setOnClickListener(parentFragment);
            parentFragment.tag = tag;
            parentFragment.opacityLayout.setVisibility(View.GONE);
            parentFragment.optionsLayout.setVisibility(View.GONE);
            parentFragment.textureLayout.setVisibility(View.VISIBLE);
          }
        }
        else
        {
          // In landscape the texture fragment shows its own option layout instead of its main
          // layout.
          textureFragment.textureOptionLayout.setVisibility(View.VISIBLE);
          textureFragment.mainLayout.setVisibility(View.GONE);
        }
        return;
      }
    }
  }
}
