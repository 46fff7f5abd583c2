/*
 * Shows ten scale options, keeps one drawn as selected, and reports taps to a listener.
 * onCreateView looks up four views per option: a clickable button, an outer layout, an icon and a
 * label. onViewCreated then makes this fragment their click handler and paints the first state.
 * The selection lives in the static AppSettings.scaleMode as a number, and taps set it to 1
 * through 10. Every repaint runs resetScaleOptions, which draws all options unselected, and then
 * highlightSelectedScale, which redraws only the option matching that number. A tap stores its
 * number, repaints, and passes the number to scaleListener.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentManager;

import com.onestory.storymaker.R;

public class BackgroundScaleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Receives the chosen mode number through onIndexChanged and is set from outside this class.
     * While it is null, onClick ignores every option tap, so neither AppSettings.scaleMode nor the
     * highlighted option changes.
     */
    public BackgroundEditorListener scaleListener;
    /**
     * Assigned only when onCreateView runs in landscape. In portrait it stays null, so
     * onViewCreated must repeat the same orientation test before touching it.
     */
    public ImageView cancelButton;
    /**
     * One clickable container per option. onClick tells them apart by view id and maps each to a
     * mode number, from 1 for aspect fill through 10 for bottom right. resetScaleOptions paints
     * them white, and highlightSelectedScale gives the selected one an accent-bordered drawable.
     */
    public LinearLayoutCompat aspectFillButton;
    public LinearLayoutCompat centerButton;
    public LinearLayoutCompat topButton;
    public LinearLayoutCompat bottomButton;
    public LinearLayoutCompat leftButton;
    public LinearLayoutCompat rightButton;
    public LinearLayoutCompat topLeftButton;
    public LinearLayoutCompat topRightButton;
    public LinearLayoutCompat bottomLeftButton;
    public LinearLayoutCompat bottomRightButton;
    /**
     * Outer frame of each option. Its background is the white-border drawable when the option is
     * unselected and the plain border drawable when it is selected.
     */
    public LinearLayout aspectFillLayout;
    public LinearLayout centerLayout;
    public LinearLayout topLayout;
    public LinearLayout bottomLayout;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public LinearLayout topLeftLayout;
    public LinearLayout topRightLayout;
    public LinearLayout bottomLeftLayout;
    public LinearLayout bottomRightLayout;
    /**
     * Icon of each option. It shows the plain drawable when unselected and the drawable with the
     * _select suffix when its option matches the current mode.
     */
    public ImageView aspectFillImage;
    public ImageView centerImage;
    public ImageView topImage;
    public ImageView bottomImage;
    public ImageView leftImage;
    public ImageView rightImage;
    public ImageView topLeftImage;
    public ImageView topRightImage;
    public ImageView bottomLeftImage;
    public ImageView bottomRightImage;
    /**
     * Label of each option, black on white when unselected and white on the scale-text drawable
     * when selected. Both paint methods test each option's icon and label together before touching
     * any of its four views.
     */
    public TextView aspectFillText;
    public TextView centerText;
    public TextView topText;
    public TextView bottomText;
    public TextView leftText;
    public TextView rightText;
    public TextView topLeftText;
    public TextView topRightText;
    public TextView bottomLeftText;
    public TextView bottomRightText;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout without attaching it to container, because the fragment manager adds the
     * returned view itself, then fills every view field by id. Any exception during the lookups,
     * such as a failed cast, is only printed, and the view is still returned with the remaining
     * fields unset. The paint methods then skip each option whose icon or label is null.
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.background_scale_fragment, container, false);
        try {
            this.aspectFillButton = (LinearLayoutCompat) view.findViewById(R.id.btnScaleAspectFill);
            this.topButton = (LinearLayoutCompat) view.findViewById(R.id.btnScaleTop);
            this.bottomButton = (LinearLayoutCompat) view.findViewById(R.id.btnScaleBottom);
            this.leftButton = (LinearLayoutCompat) view.findViewById(R.id.btnScaleLeft);
            this.rightButton = (LinearLayoutCompat) view.findViewById(R.id.btnScaleRight);
            this.topLeftButton = (LinearLayoutCompat) view.findViewById(R.id.btnScaleTopLeft);
            this.topRightButton = (LinearLayoutCompat) view.findViewById(R.id.btnScaleTopRight);
            this.bottomLeftButton = (LinearLayoutCompat) view.findViewById(R.id.btnScaleBottomLeft);
            this.bottomRightButton = (LinearLayoutCompat) view.findViewById(R.id.btnScaleBottomRight);
            this.centerButton = (LinearLayoutCompat) view.findViewById(R.id.btnScaleCenter);
            this.aspectFillLayout = (LinearLayout) view.findViewById(R.id.layMainScaleAspectFill);
            this.centerLayout = (LinearLayout) view.findViewById(R.id.layMainScaleCenter);
            this.topLayout = (LinearLayout) view.findViewById(R.id.layMainScaleTop);
            this.bottomLayout = (LinearLayout) view.findViewById(R.id.layMainScaleBottom);
            this.leftLayout = (LinearLayout) view.findViewById(R.id.layMainScaleLeft);
            this.rightLayout = (LinearLayout) view.findViewById(R.id.layMainScaleRight);
            this.topLeftLayout = (LinearLayout) view.findViewById(R.id.layMainScaleTopLeft);
            this.topRightLayout = (LinearLayout) view.findViewById(R.id.layMainScaleTopRight);
            this.bottomLeftLayout = (LinearLayout) view.findViewById(R.id.layMainScaleBottomLeft);
            this.bottomRightLayout = (LinearLayout) view.findViewById(R.id.layMainScaleBottomRight);
            this.aspectFillImage = (ImageView) view.findViewById(R.id.imgAspectFill);
            this.centerImage = (ImageView) view.findViewById(R.id.imgCenter);
            this.topImage = (ImageView) view.findViewById(R.id.imgTop);
            this.bottomImage = (ImageView) view.findViewById(R.id.imgBottom);
            this.leftImage = (ImageView) view.findViewById(R.id.imgLeft);
            this.rightImage = (ImageView) view.findViewById(R.id.imgRight);
            this.topLeftImage = (ImageView) view.findViewById(R.id.imgTopLeft);
            this.topRightImage = (ImageView) view.findViewById(R.id.imgTopRight);
            this.bottomLeftImage = (ImageView) view.findViewById(R.id.imgBottomLeft);
            this.bottomRightImage = (ImageView) view.findViewById(R.id.imgBottomRight);
            this.aspectFillText = (TextView) view.findViewById(R.id.txtAspectFill);
            this.centerText = (TextView) view.findViewById(R.id.txtCenter);
            this.topText = (TextView) view.findViewById(R.id.txtTop);
            this.bottomText = (TextView) view.findViewById(R.id.txtBottom);
            this.leftText = (TextView) view.findViewById(R.id.txtLeft);
            this.rightText = (TextView) view.findViewById(R.id.txtRight);
            this.topLeftText = (TextView) view.findViewById(R.id.txtTopLeft);
            this.topRightText = (TextView) view.findViewById(R.id.txtTopRight);
            this.bottomLeftText = (TextView) view.findViewById(R.id.txtBottomLeft);
            this.bottomRightText = (TextView) view.findViewById(R.id.txtBottomRight);
            // The cancel button only exists in the landscape layout
            if (this.isAdded() && this.getResources().getConfiguration().orientation == 2) {
                this.cancelButton = (ImageView) view.findViewById(R.id.btnCancel);
            }
        } catch (final Throwable t) {
            t.printStackTrace();
        }
        return view;
    }

    /**
     * Like onCreate, onDestroyView and onDetach, this only delegates to the superclass. The view
     * fields are not cleared, so they keep referring to the old views until the next onCreateView
     * assigns them again.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Runs after onCreateView has filled the view fields. It registers this fragment as the one
     * click handler for all ten option buttons. It adds the cancel button only under the same
     * landscape test that decided whether cancelButton was looked up, so in portrait the null
     * field is never used.
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.aspectFillButton.setOnClickListener(this);
        this.topButton.setOnClickListener(this);
        this.bottomButton.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
        this.topLeftButton.setOnClickListener(this);
        this.topRightButton.setOnClickListener(this);
        this.bottomLeftButton.setOnClickListener(this);
        this.bottomRightButton.setOnClickListener(this);
        this.centerButton.setOnClickListener(this);
        if (this.isAdded() && this.getResources().getConfiguration().orientation == 2) {
            this.cancelButton.setOnClickListener(this);
        }
        // Reset must come before highlight. highlightSelectedScale changes only the option
        // matching AppSettings.scaleMode, so painting all ten unselected first is what clears any
        // option still drawn as selected from an earlier choice.
        this.resetScaleOptions();
        this.highlightSelectedScale();
    }

    /**
     * Repaints from AppSettings.scaleMode each time the fragment is reported visible, so the
     * highlight matches that static value even if it changed while the fragment was hidden. This
     * hint can arrive before onCreateView, when every icon and label field is still null; both
     * paint methods then skip all options. The try block prints any other failure instead of
     * letting it propagate.
     */
    @Override
    public final void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                this.resetScaleOptions();
                this.highlightSelectedScale();
            } catch (final Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Draws all ten options in the unselected style: plain icon, black label on white, white
     * button background and the white-border frame. Each block checks only that its icon and label
     * are non-null, then also writes to that option's button and frame. baseActivity is
     * dereferenced for every painted option, so it must be non-null by the time this runs.
     */
    public final void resetScaleOptions() {
        if (this.aspectFillImage != null && this.aspectFillText != null) {
            this.aspectFillImage.setImageResource(R.drawable.ic_bkg_options_scale_aspect_fill);
            FormatUtil.setTextColorResource(this.baseActivity, R.color.black, this.aspectFillText);
            this.aspectFillText.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.aspectFillButton.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.aspectFillLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
        if (this.centerImage != null && this.centerText != null) {
            this.centerImage.setImageResource(R.drawable.ic_bkg_options_scale_center);
            FormatUtil.setTextColorResource(this.baseActivity, R.color.black, this.centerText);
            this.centerText.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.centerButton.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.centerLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
        if (this.topText != null && this.topImage != null) {
            this.topImage.setImageResource(R.drawable.ic_bkg_options_scale_top);
            FormatUtil.setTextColorResource(this.baseActivity, R.color.black, this.topText);
            this.topText.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.topButton.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.topLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
        if (this.bottomText != null && this.bottomImage != null) {
            this.bottomImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom);
            FormatUtil.setTextColorResource(this.baseActivity, R.color.black, this.bottomText);
            this.bottomText.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.bottomButton.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.bottomLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
        if (this.leftText != null && this.leftImage != null) {
            this.leftImage.setImageResource(R.drawable.ic_bkg_options_scale_left);
            FormatUtil.setTextColorResource(this.baseActivity, R.color.black, this.leftText);
            this.leftText.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.leftButton.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.leftLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
        if (this.rightText != null && this.rightImage != null) {
            this.rightImage.setImageResource(R.drawable.ic_bkg_options_scale_right);
            FormatUtil.setTextColorResource(this.baseActivity, R.color.black, this.rightText);
            this.rightText.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.rightButton.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.rightLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
        if (this.topLeftText != null && this.topLeftImage != null) {
            this.topLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_top_left);
            FormatUtil.setTextColorResource(this.baseActivity, R.color.black, this.topLeftText);
            this.topLeftText.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.topLeftButton.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.topLeftLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
        if (this.topRightText != null && this.topRightImage != null) {
            this.topRightImage.setImageResource(R.drawable.ic_bkg_options_scale_top_right);
            FormatUtil.setTextColorResource(this.baseActivity, R.color.black, this.topRightText);
            this.topRightText.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.topRightButton.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.topRightLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
        if (this.bottomLeftImage != null && this.bottomLeftText != null) {
            this.bottomLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_left);
            FormatUtil.setTextColorResource(this.baseActivity, R.color.black, this.bottomLeftText);
            this.bottomLeftText.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.bottomLeftButton.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.bottomLeftLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
        if (this.bottomRightImage != null && this.bottomRightText != null) {
            this.bottomRightImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_right);
            FormatUtil.setTextColorResource(this.baseActivity, R.color.black, this.bottomRightText);
            this.bottomRightText.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.bottomRightButton.setBackgroundColor(this.baseActivity.getResources().getColor(R.color.white));
            this.bottomRightLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border_white);
        }
    }

    /**
     * Redraws in the selected style only the option whose number equals AppSettings.scaleMode: the
     * _select icon, a white label on the scale-text drawable, the accent-bordered button drawable
     * and the plain border frame. The cases map 2 to center, 3 top, 4 bottom, 5 left, 6 right, 7
     * top left, 8 top right, 9 bottom left and 10 bottom right. Every other value falls to
     * default. The other options are left as they are, which is why callers run resetScaleOptions
     * first.
     */
    public final void highlightSelectedScale() {
        switch (AppSettings.scaleMode) {
            // Written first but matched only when no case applies. It handles 1, the number
            // onClick stores for aspect fill, and also any value outside 2 to 10, so 0 or 11 also
            // highlight aspect fill.
            default: {
                if (this.aspectFillImage != null && this.aspectFillText != null) {
                    this.aspectFillImage.setImageResource(R.drawable.ic_bkg_options_scale_aspect_fill_select);
                    FormatUtil.setTextColorResource(this.baseActivity, R.color.white, this.aspectFillText);
                    this.aspectFillText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    this.aspectFillButton.setBackgroundResource(R.drawable.select_bkg_pattern_50_per_color_accent_border);
                    this.aspectFillLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                }
                break;
            }
            // Cases 2 to 10 repeat the default block for one option each. If that option's icon or
            // label is null, nothing is highlighted, because no other option is tried.
            case 2: {
                if (this.centerImage != null && this.centerText != null) {
                    this.centerImage.setImageResource(R.drawable.ic_bkg_options_scale_center_select);
                    FormatUtil.setTextColorResource(this.baseActivity, R.color.white, this.centerText);
                    this.centerText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    this.centerButton.setBackgroundResource(R.drawable.select_bkg_pattern_50_per_color_accent_border);
                    this.centerLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                }
                break;
            }
            case 3: {
                if (this.topText != null && this.topImage != null) {
                    this.topImage.setImageResource(R.drawable.ic_bkg_options_scale_top_select);
                    FormatUtil.setTextColorResource(this.baseActivity, R.color.white, this.topText);
                    this.topText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    this.topButton.setBackgroundResource(R.drawable.select_bkg_pattern_50_per_color_accent_border);
                    this.topLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                }
                break;
            }
            case 4: {
                if (this.bottomText != null && this.bottomImage != null) {
                    this.bottomImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_select);
                    FormatUtil.setTextColorResource(this.baseActivity, R.color.white, this.bottomText);
                    this.bottomText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    this.bottomButton.setBackgroundResource(R.drawable.select_bkg_pattern_50_per_color_accent_border);
                    this.bottomLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                }
                break;
            }
            case 5: {
                if (this.leftText != null && this.leftImage != null) {
                    this.leftImage.setImageResource(R.drawable.ic_bkg_options_scale_left_select);
                    FormatUtil.setTextColorResource(this.baseActivity, R.color.white, this.leftText);
                    this.leftText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    this.leftButton.setBackgroundResource(R.drawable.select_bkg_pattern_50_per_color_accent_border);
                    this.leftLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                }
                break;
            }
            case 6: {
                if (this.rightText != null && this.rightImage != null) {
                    this.rightImage.setImageResource(R.drawable.ic_bkg_options_scale_right_select);
                    FormatUtil.setTextColorResource(this.baseActivity, R.color.white, this.rightText);
                    this.rightText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    this.rightButton.setBackgroundResource(R.drawable.select_bkg_pattern_50_per_color_accent_border);
                    this.rightLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                }
                break;
            }
            case 7: {
                if (this.topLeftText != null && this.topLeftImage != null) {
                    this.topLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_top_left_select);
                    FormatUtil.setTextColorResource(this.baseActivity, R.color.white, this.topLeftText);
                    this.topLeftText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    this.topLeftButton.setBackgroundResource(R.drawable.select_bkg_pattern_50_per_color_accent_border);
                    this.topLeftLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                }
                break;
            }
            case 8: {
                if (this.topRightText != null && this.topRightImage != null) {
                    this.topRightImage.setImageResource(R.drawable.ic_bkg_options_scale_top_right_select);
                    FormatUtil.setTextColorResource(this.baseActivity, R.color.white, this.topRightText);
                    this.topRightText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    this.topRightButton.setBackgroundResource(R.drawable.select_bkg_pattern_50_per_color_accent_border);
                    this.topRightLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                }
                break;
            }
            case 9: {
                if (this.bottomLeftImage != null && this.bottomLeftText != null) {
                    this.bottomLeftImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_left_select);
                    FormatUtil.setTextColorResource(this.baseActivity, R.color.white, this.bottomLeftText);
                    this.bottomLeftText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    this.bottomLeftButton.setBackgroundResource(R.drawable.select_bkg_pattern_50_per_color_accent_border);
                    this.bottomLeftLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                }
                break;
            }
            case 10: {
                if (this.bottomRightImage != null && this.bottomRightText != null) {
                    this.bottomRightImage.setImageResource(R.drawable.ic_bkg_options_scale_bottom_right_select);
                    FormatUtil.setTextColorResource(this.baseActivity, R.color.white, this.bottomRightText);
                    this.bottomRightText.setBackgroundResource(R.drawable.bg_bkg_option_scale_text);
                    this.bottomRightButton.setBackgroundResource(R.drawable.select_bkg_pattern_50_per_color_accent_border);
                    this.bottomRightLayout.setBackgroundResource(R.drawable.select_bkg_pattern_border);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Turns a tap into a mode number by view id: aspect fill 1, center 2, top 3, bottom 4, left 5,
     * right 6, top left 7, top right 8, bottom left 9, bottom right 10. Every option case runs the
     * same four steps in the same order. Taps on the cancel button or any other id leave the mode
     * unchanged.
     */
    @Override
    public final void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnScaleAspectFill: {
                // Without a listener the whole case is skipped, so the tap neither updates the
                // shared mode nor repaints the panel.
                if (this.scaleListener != null) {
                    // The number is stored before repainting because highlightSelectedScale reads
                    // it back from AppSettings. A tap on btnScaleAspectFill sets 1, the reset
                    // paints all ten options unselected, and the default branch then draws aspect
                    // fill as selected. The listener is told last, after the panel already shows
                    // the new choice.
                    AppSettings.scaleMode = 1;
                    this.resetScaleOptions();
                    this.highlightSelectedScale();
                    this.scaleListener.onIndexChanged(1);
                    break;
                }
                break;
            }
            case R.id.btnScaleCenter: {
                if (this.scaleListener != null) {
                    AppSettings.scaleMode = 2;
                    this.resetScaleOptions();
                    this.highlightSelectedScale();
                    this.scaleListener.onIndexChanged(2);
                    break;
                }
                break;
            }
            case R.id.btnScaleTop: {
                if (this.scaleListener != null) {
                    // Traced for top: storing 3 makes highlightSelectedScale take case 3, so only
                    // the top option gets its _select icon and accent border. onIndexChanged then
                    // receives the same 3.
                    AppSettings.scaleMode = 3;
                    this.resetScaleOptions();
                    this.highlightSelectedScale();
                    this.scaleListener.onIndexChanged(3);
                    break;
                }
                break;
            }
            case R.id.btnScaleBottom: {
                if (this.scaleListener != null) {
                    AppSettings.scaleMode = 4;
                    this.resetScaleOptions();
                    this.highlightSelectedScale();
                    this.scaleListener.onIndexChanged(4);
                    break;
                }
                break;
            }
            case R.id.btnScaleLeft: {
                if (this.scaleListener != null) {
                    AppSettings.scaleMode = 5;
                    this.resetScaleOptions();
                    this.highlightSelectedScale();
                    this.scaleListener.onIndexChanged(5);
                    break;
                }
                break;
            }
            case R.id.btnScaleRight: {
                if (this.scaleListener != null) {
                    AppSettings.scaleMode = 6;
                    this.resetScaleOptions();
                    this.highlightSelectedScale();
                    this.scaleListener.onIndexChanged(6);
                    break;
                }
                break;
            }
            case R.id.btnScaleTopLeft: {
                if (this.scaleListener != null) {
                    AppSettings.scaleMode = 7;
                    this.resetScaleOptions();
                    this.highlightSelectedScale();
                    this.scaleListener.onIndexChanged(7);
                    break;
                }
                break;
            }
            case R.id.btnScaleTopRight: {
                if (this.scaleListener != null) {
                    AppSettings.scaleMode = 8;
                    this.resetScaleOptions();
                    this.highlightSelectedScale();
                    this.scaleListener.onIndexChanged(8);
                    break;
                }
                break;
            }
            case R.id.btnScaleBottomLeft: {
                if (this.scaleListener != null) {
                    AppSettings.scaleMode = 9;
                    this.resetScaleOptions();
                    this.highlightSelectedScale();
                    this.scaleListener.onIndexChanged(9);
                    break;
                }
                break;
            }
            case R.id.btnScaleBottomRight: {
                if (this.scaleListener != null) {
                    AppSettings.scaleMode = 10;
                    this.resetScaleOptions();
                    this.highlightSelectedScale();
                    this.scaleListener.onIndexChanged(10);
                    break;
                }
                break;
            }
            // Unlike the option cases, this one needs no scaleListener and leaves
            // AppSettings.scaleMode alone. When this fragment's manager has back stack entries, it
            // reverses the most recent transaction. Any exception is printed instead of thrown.
            case R.id.btnCancel: {
                try {
                    // getFragmentManager returns null when the fragment is not associated with a
                    // manager, so the null test comes before the back stack count is read.
                    final FragmentManager fragmentManager = this.getFragmentManager();
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    } else {
                        this.getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (final Throwable t) {
                    t.printStackTrace();
                }
                break;
            }
        }
    }
}
