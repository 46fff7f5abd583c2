package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.core.pojo.FontObj;

/**
 * Click handler that several screens build as new CreateClickListener(target, mode). Mode 7 is
 * the close button of RatioPickerFragment's custom size dialog (target: that dialog), which closes
 * it. The other screens' modes (BackgroundListFragment 19, BackgroundListFragment2 2,
 * BackgroundListFragment3 3, FontListAdapter 12, MyDesignAdapter 22, MultiItemAdapter 11 and 14)
 * are added by their owners as cases here.
 */
public final class CreateClickListener implements View.OnClickListener {
    public final Object target;
    public final Object holder;
    public final int mode;

    public CreateClickListener(Object target, int mode) {
        this(target, null, mode);
    }

    public CreateClickListener(Object target, Object holder, int mode) {
        this.target = target;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 7:
                ((Dialog) target).dismiss();
                return;
            case 19:
                // A background list's error view: its spinner shows while the list is fetched again.
                ((BackgroundListFragment) target).errorProgressBar.setVisibility(View.VISIBLE);
                ((BackgroundListFragment) target).fetchBackgroundList();
                return;
            case 2:
                ((BackgroundListFragment2) target).loadingBar.setVisibility(View.VISIBLE);
                ((BackgroundListFragment2) target).loadBackgrounds();
                return;
            case 3:
                ((BackgroundListFragment3) target).errorProgressBar.setVisibility(View.VISIBLE);
                ((BackgroundListFragment3) target).loadBackgrounds();
                return;
            case 12:
                // FontListAdapter's "get more" card opens the font picker.
                AppConfig.openFontPicker(((FontListAdapter) target).owner);
                return;
            case 11:
            case 14: {
                // A font row of MultiItemAdapter (modes 1 and 2): it becomes the selected font.
                MultiItemAdapter adapter = (MultiItemAdapter) target;
                int position = ((RecyclerView.ViewHolder) holder).getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                adapter.selectedPosition = position;
                ErrorReporter.selectedFontIndex = position;
                ErrorReporter.selectedFontPath = ((FontObj) adapter.items.get(position)).getFontPath();
                adapter.notifyDataSetChanged();
                return;
            }
            case 22: {
                // The designs tab's "create your own" card: the adapter's helper (TintHolder kind
                // 23) opens the size picker for entry 1.
                MyDesignAdapter adapter = (MyDesignAdapter) target;
                if (adapter.helper != null) {
                    adapter.helper.onItemClick(1, "");
                }
                return;
            }
            default:
                throw new IllegalStateException("CreateClickListener mode " + mode + " has no handler");
        }
    }
}
