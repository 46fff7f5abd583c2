/*
 * Hosts an ImageEditorFragment, passing it the launching intent's "bundle" extra as arguments, and
 * relays its results. Request code 1712 with RESULT_OK and data returns "img_path" and an
 * orientation to the caller, then finishes. The returned intent targets EditorActivityVideo or
 * LandScapEditorActivityVideo depending on that orientation. Any other request code goes to the
 * fragment found by its class-name tag.
 */
package com.video.ui.my_art;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.onestory.storymaker.R;
import com.video.ui.activity.EditorActivityVideo;
import com.video.ui.activity.LandScapEditorActivityVideo;

import unnamed.ImageEditorFragment;

public class MyArtActivityPortraitVideo extends AppCompatActivity
{
  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // Only the low 16 bits are compared, so 1712 still matches when the fragment framework packs
    // routing bits above them.
    paramInt1 &= 0xFFFF;
    // Request codes other than 1712 are forwarded to the hosted fragment
    if (paramInt1 != 1712)
    {
      Object localObject = new ImageEditorFragment();
      localObject = getSupportFragmentManager().findFragmentByTag(ImageEditorFragment.class.getName());
      // The instanceof check also rejects a null lookup, so results arriving before the fragment
      // is added are dropped.
      if ((localObject != null) && ((localObject instanceof ImageEditorFragment))) {
        ((Fragment)localObject).onActivityResult(paramInt1, paramInt2, paramIntent);
      }
    }
    else if ((paramInt2 == -1) && (paramIntent != null))
    {
      // A result without an orientation extra defaults to 1 and so takes the portrait branch.
      int orientation = paramIntent.getIntExtra("orientation", 1);
      Intent localIntent;
      // Orientation 1 opens the portrait editor, anything else the landscape one
      if (orientation == 1)
      {
        localIntent = new Intent(this, EditorActivityVideo.class);
        localIntent.putExtra("img_path", paramIntent.getStringExtra("img_path"));
        // The orientation is passed back unchanged, so the caller sees the same value that chose
        // the target activity.
        localIntent.putExtra("orientation", orientation);
        setResult(-1, localIntent);
        finish();
      }
      else
      {
        localIntent = new Intent(this, LandScapEditorActivityVideo.class);
        localIntent.putExtra("img_path", paramIntent.getStringExtra("img_path"));
        localIntent.putExtra("orientation", orientation);
        setResult(-1, localIntent);
        finish();
      }
    }
  }
  
  @Override
  public final void onBackPressed()
  {
    super.onBackPressed();
  }
  
  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    paramBundle = getIntent().getBundleExtra("bundle");
    setContentView(R.layout.activity_temp);
    Fragment localFragment = new ImageEditorFragment();
    localFragment.setArguments(paramBundle);
    FragmentManager supportFragmentManager = getSupportFragmentManager();
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    // The class-name tag is what onActivityResult later uses to find this fragment.
    transaction.replace(R.id.layoutFHostFragment, localFragment, ImageEditorFragment.class.getName());
    // Allows the commit even if the activity's state has already been saved, at the cost of this
    // change not being restored.
    transaction.commitAllowingStateLoss();
  }
  
  @Override
  public final void onDestroy()
  {
    super.onDestroy();
  }
}
