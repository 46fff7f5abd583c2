/*
 * View-side holder for a barrier helper. init creates a BarrierWidget with default settings and
 * registers it as the helper widget. At layout time, applyLayoutFeatures turns the stored type
 * into an absolute one and writes it into the widget.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

public final class BarrierView extends ConstraintHelperView {
	/**
	 * Created in init; the getters and setters that reach into it need init to have run first.
	 */
	public BarrierWidget helper;
	/**
	 * Result of the last applyLayoutFeatures call.
	 */
	public int resolvedType;
	public int type;

	public BarrierView(final Context context) {
		super(context);
	}

	public boolean getAllowsGoneWidget() {
		return this.helper.allowsGoneWidget;
	}

	public int getMargin() {
		return this.helper.margin;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * Defaults are barrier type 0, gone widgets allowed, zero margin and not yet resolved, before
	 * validateParams runs.
	 */
	@Override
    public final void init(final AttributeSet set) {
		(this
				.helper = new BarrierWidget())
				.barrierType = 0;
		this
				.helper.allowsGoneWidget = true;
		this
				.helper.margin = 0;
		this
				.helper.resolved = false;
		// Registers the widget with the base class through helperWidget.
		this
				.helperWidget = this
				.helper;
		this
				.validateParams();
	}

	@Override
    public final void applyLayoutFeatures(final ConstraintElement element, final boolean rtl) {
		// Example: type 5 becomes 1 in right-to-left layout and 0 otherwise. Type 6 becomes 0 in
		// right-to-left and 1 otherwise. Any other type passes through unchanged.
		final int type = this
				.type;
		this
				.resolvedType = type;
		// Types 5 and 6 are resolved against the layout direction.
		if (rtl) {
			if (type == 5) {
				this
						.resolvedType = 1;
			} else if (type == 6) {
				this
						.resolvedType = 0;
			}
		} else if (type == 5) {
			this
					.resolvedType = 0;
		} else if (type == 6) {
			this
					.resolvedType = 1;
		}
		// Only a BarrierWidget element receives the resolved type.
		if (element instanceof BarrierWidget) {
			((BarrierWidget) element).barrierType =
					this
							.resolvedType;
		}
	}

	public void setAllowsGoneWidget(final boolean allowsGoneWidget) {
		this
				.helper.allowsGoneWidget = allowsGoneWidget;
	}

	/**
	 * Converts dp to pixels, rounding to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.0, so 5
	 * px.
	 */
	public void setDpMargin(final int dp) {
		this
				.helper.margin = (int) (dp * this.getResources().getDisplayMetrics().density + 0.5f);
	}

	public void setMargin(final int margin) {
		this
				.helper.margin = margin;
	}

	/**
	 * Only stored; it reaches the widget at the next applyLayoutFeatures call.
	 */
	public void setType(final int type) {
		this
				.type = type;
	}

}
