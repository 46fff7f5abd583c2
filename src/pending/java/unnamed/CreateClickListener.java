package unnamed;

import android.app.Dialog;
import android.view.View;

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
            case 12:
                // FontListAdapter's "get more" card opens the font picker.
                AppConfig.openFontPicker(((FontListAdapter) target).owner);
                return;
            default:
                throw new IllegalStateException("CreateClickListener mode " + mode + " has no handler");
        }
    }
}
