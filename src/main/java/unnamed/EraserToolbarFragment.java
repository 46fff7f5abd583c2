/*
 * Runs the eraser screen's tool bar: six buttons, each with an icon and a label. Tapping a tool
 * clears every highlight, highlights that tool and asks `callback` to switch mode. It then swaps a
 * new EraserSubMenuFragment into `R.id.sub_menu`, passing it `toolState` and setting the static
 * `EraserSubMenuFragment.mode`. The reset button instead asks for confirmation in a dialog and
 * schedules ActionTask after 150 ms. Once the view exists, the fields are bound, all highlights
 * are cleared and the zoom tool opens as the default.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.onestory.storymaker.R;

/**
 * The icon and label fields are null until `onViewCreated` binds them, so `resetToolIcons` and
 * `showZoomMenu` must not run before that.
 */
public class EraserToolbarFragment extends BaseFragment2 implements View.OnClickListener {
    public Activity activity;
    public ImageView autoIcon;
    public TextView autoLabel;
    public ImageView eraserIcon;
    public TextView eraserLabel;
    public ImageView lassoIcon;
    public TextView lassoLabel;
    public ImageView resetIcon;
    public TextView resetLabel;
    public ImageView restoreIcon;
    public TextView restoreLabel;
    public ImageView zoomIcon;
    public TextView zoomLabel;
    /**
     * While null, tapping a tool still changes its highlight but switches no mode and opens no
     * sub-menu.
     */
    public BrushChangeListener callback = null;
    /**
     * Handed unchanged to every sub-menu this fragment creates.
     */
    public HistoryListener toolState = null;

    /**
     * Puts all six icons and labels back to their unpressed look; each click calls it first, so at
     * most one tool appears pressed afterwards.
     */
    public final void resetToolIcons() {
        this.eraserIcon.setImageResource(R.drawable.er_ic_eraser);
        this.autoIcon.setImageResource(R.drawable.er_ic_auto);
        this.lassoIcon.setImageResource(R.drawable.er_ic_lasso);
        this.restoreIcon.setImageResource(R.drawable.er_ic_restore);
        this.zoomIcon.setImageResource(R.drawable.er_ic_zoom);
        this.resetIcon.setImageResource(R.drawable.er_ic_reset_all);

        this.eraserLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label));
        this.autoLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label));
        this.lassoLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label));
        this.restoreLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label));
        this.zoomLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label));
        this.resetLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label));
    }

    /**
     * Shared by the zoom button and the startup path in `onViewCreated`; the zoom sub-menu uses
     * mode 0.
     */
    public final void showZoomMenu() {
        this.zoomIcon.setImageResource(R.drawable.er_ic_zoom_press);
        this.zoomLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label_press));
        if (this.callback != null) {
            this.callback.setZoomMode();
            FragmentManager childFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            HistoryListener toolState = this.toolState;
            EraserSubMenuFragment subMenu = new EraserSubMenuFragment();
            subMenu.toolState = toolState;
            // `mode` is static, so every EraserSubMenuFragment instance shares it, and each later
            // tool tap overwrites it.
            EraserSubMenuFragment.mode = 0;
            transaction.replace(R.id.sub_menu, subMenu, null);
            // `commitAllowingStateLoss` lets the swap go through even after the activity has saved
            // its state, at the cost that such a swap is not kept if that state is restored.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Takes `baseActivity` from BaseFragment2 after `super.onAttach` rather than using the
        // context argument; the color lookups below depend on it.
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        // Clearing first ensures the previously pressed tool loses its highlight before the new
        // one is set.
        resetToolIcons();
        // Sub-menu mode codes by button: zoom 0, eraser 1, restore 2, auto 4, lasso 7; reset opens
        // no sub-menu.
        switch (view.getId()) {
            case R.id.btn_auto: {
                this.autoIcon.setImageResource(R.drawable.er_ic_auto_press);
                this.autoLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label_press));
                if (this.callback != null) {
                    this.callback.setAutoMode();
                    FragmentManager childFragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = childFragmentManager.beginTransaction();
                    HistoryListener toolState = this.toolState;
                    EraserSubMenuFragment subMenu = new EraserSubMenuFragment();
                    subMenu.toolState = toolState;
                    EraserSubMenuFragment.mode = 4;
                    transaction.replace(R.id.sub_menu, subMenu, null);
                    transaction.commitAllowingStateLoss();
                    break;
                }
                break;
            }
            case R.id.btn_eraser: {
                this.eraserIcon.setImageResource(R.drawable.er_ic_eraser_press);
                this.eraserLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label_press));
                if (this.callback != null) {
                    this.callback.setEraserMode();
                    FragmentManager childFragmentManager2 = getChildFragmentManager();
                    FragmentTransaction transaction2 = childFragmentManager2.beginTransaction();
                    HistoryListener toolState2 = this.toolState;
                    EraserSubMenuFragment subMenu2 = new EraserSubMenuFragment();
                    subMenu2.toolState = toolState2;
                    EraserSubMenuFragment.mode = 1;
                    transaction2.replace(R.id.sub_menu, subMenu2, null);
                    transaction2.commitAllowingStateLoss();
                    break;
                }
                break;
            }
            case R.id.btn_lasso: {
                this.lassoIcon.setImageResource(R.drawable.er_ic_lasso_press);
                this.lassoLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label_press));
                if (this.callback != null) {
                    this.callback.setLassoMode();
                    FragmentManager childFragmentManager3 = getChildFragmentManager();
                    FragmentTransaction transaction3 = childFragmentManager3.beginTransaction();
                    HistoryListener toolState3 = this.toolState;
                    EraserSubMenuFragment subMenu3 = new EraserSubMenuFragment();
                    subMenu3.toolState = toolState3;
                    EraserSubMenuFragment.mode = 7;
                    transaction3.replace(R.id.sub_menu, subMenu3, null);
                    transaction3.commitAllowingStateLoss();
                    break;
                }
                break;
            }
            case R.id.btn_reset: {
                this.resetLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label_press));
                this.resetIcon.setImageResource(R.drawable.er_ic_reset_all_press);
                // The confirmation dialog's answer goes to a TintHolder built with this fragment
                // and code 29.
                final AlertDialogFragment dialog = DialogFactory.newInstance(this.getString(R.string.dialog_confirm), this.getString(R.string.reset_dialog), this.getString(R.string.yes), this.getString(R.string.no));
                dialog.dialogListener = new TintHolder(this, 29);
                // The dialog is shown only while the activity is alive.
                if (AppUtils.isContextAlive(this.activity)) {
                    AlertDialogFragment.showDialog(dialog, this.activity);
                }
                // The delayed ActionTask is posted whether or not the dialog was shown, and the
                // Handler uses the looper of the thread handling the click.
                new Handler().postDelayed(new ActionTask(this, 19), 150L);
                break;
            }
            case R.id.btn_restore: {
                this.restoreIcon.setImageResource(R.drawable.er_ic_restore_press);
                this.restoreLabel.setTextColor(ColorCompat.getColor(this.activity, R.color.color_eraser_tool_label_press));
                if (this.callback != null) {
                    this.callback.setRestoreMode();
                    FragmentManager childFragmentManager4 = getChildFragmentManager();
                    FragmentTransaction transaction4 = childFragmentManager4.beginTransaction();
                    HistoryListener toolState4 = this.toolState;
                    EraserSubMenuFragment subMenu4 = new EraserSubMenuFragment();
                    subMenu4.toolState = toolState4;
                    EraserSubMenuFragment.mode = 2;
                    transaction4.replace(R.id.sub_menu, subMenu4, null);
                    transaction4.commitAllowingStateLoss();
                    break;
                }
                break;
            }
            // Routed through `showZoomMenu` so that a tap and the startup default take the same
            // path.
            case R.id.btn_zoom: {
                this.showZoomMenu();
                break;
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated without attaching; the container supplies the layout params.
        return layoutInflater.inflate(R.layout.fragment_menu, viewGroup, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // `getView()` is the view just returned by `onCreateView`, the same as the `view`
        // parameter.
        this.getView().findViewById(R.id.btn_eraser).setOnClickListener(this);
        this.getView().findViewById(R.id.btn_auto).setOnClickListener(this);
        this.getView().findViewById(R.id.btn_lasso).setOnClickListener(this);
        this.getView().findViewById(R.id.btn_restore).setOnClickListener(this);
        this.getView().findViewById(R.id.btn_zoom).setOnClickListener(this);
        this.getView().findViewById(R.id.btn_reset).setOnClickListener(this);
        this.eraserIcon = (ImageView) this.getView().findViewById(R.id.img_eraser);
        this.autoIcon = (ImageView) this.getView().findViewById(R.id.img_auto);
        this.lassoIcon = (ImageView) this.getView().findViewById(R.id.img_lasso);
        this.restoreIcon = (ImageView) this.getView().findViewById(R.id.img_restore);
        this.zoomIcon = (ImageView) this.getView().findViewById(R.id.img_zoom);
        this.resetIcon = (ImageView) this.getView().findViewById(R.id.img_reset);
        this.eraserLabel = (TextView) this.getView().findViewById(R.id.tv_eraser);
        this.autoLabel = (TextView) this.getView().findViewById(R.id.tv_auto);
        this.lassoLabel = (TextView) this.getView().findViewById(R.id.tv_lasso);
        this.restoreLabel = (TextView) this.getView().findViewById(R.id.tv_restore);
        this.zoomLabel = (TextView) this.getView().findViewById(R.id.tv_zoom);
        this.resetLabel = (TextView) this.getView().findViewById(R.id.tv_reset);
        // Both calls need the fields bound above. At startup the zoom tool is highlighted, and its
        // sub-menu opens only if `callback` is already set.
        this.resetToolIcons();
        this.showZoomMenu();
    }
}
