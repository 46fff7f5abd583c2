/*
 * Base activity that inflates the photo-picker layout without a parent and uses it as the content
 * view. Subclasses reach it through rootView once super.onCreate has run. Its resume and destroy
 * hooks only call through.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.onestory.storymaker.R;

public abstract class BasePhotoPickerActivity extends AppCompatActivity {

    /**
     * Root view
     */
    public View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        rootView = inflater.inflate(R.layout.obgallerylib_activity_photo_picker, null, false);
        if(null!=rootView)
        setContentView(rootView);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
