/*
 * Measures a run of consecutive widgets from a WidgetLayout, then wires their constraint anchors
 * into one chain. addWidget sums each widget's main-axis size plus gaps and tracks the tallest
 * widget (orientation 0) or the widest (other orientations) as head. distributeMatchConstraints
 * can then turn MATCH_CONSTRAINT widgets into fixed sizes and re-measure, and getWidthSum and
 * getHeightSum report the totals. applyChain resets the widgets and connects each one to its
 * neighbours, to the chain's outer anchors and to the head. Widgets are addressed only by
 * firstIndex and count into layout.widgets, so those values must match the layout's array.
 */
package unnamed;

public final class ConstraintChain {
    public int bottomMargin;
    /**
     * Number of widgets measured. With firstIndex it gives the slice from
     * layout.widgets[firstIndex] to layout.widgets[firstIndex + count - 1] that every loop walks,
     * stopping early at widgetCount.
     */
    public int count;
    public ConstraintAnchor endAnchor;
    public int endMargin;
    public ConstraintAnchor endTarget;
    /**
     * Starts at 0 and is not changed here. A value of 0 also makes applyChain use the layout's
     * first* style and bias.
     */
    public int firstIndex;
    /**
     * Widget with the largest cross-axis size; the strict less-than keeps the earliest widget on
     * ties. Other widgets align their cross anchors to it.
     */
    public Widget head;
    public int headSize;
    public final WidgetLayout layout;
    /**
     * Widgets whose main-axis mode is MATCH_CONSTRAINT. They add 0 to the main size and share
     * space in distributeMatchConstraints.
     */
    public int matchConstraintCount;
    public int orientation;
    public ConstraintAnchor startAnchor;
    public int startMargin;
    public ConstraintAnchor startTarget;
    /**
     * Running totals. For orientation 0, sizeH sums widths plus gaps and sizeV is the head's
     * height; for other orientations the roles swap.
     */
    public int sizeH = 0;
    public int sizeV = 0;
    public int topMargin = 0;
    /**
     * Passed through to layout.getWidth and layout.getHeight when measuring.
     */
    public int dimensionMode = 0;

    /**
     * The four margins start as the layout's padding; setup can later replace them along with the
     * anchors.
     */
    public ConstraintChain(WidgetLayout widgetLayout, int i, ConstraintAnchor constraintAnchor, ConstraintAnchor constraintAnchor2, ConstraintAnchor constraintAnchor3, ConstraintAnchor constraintAnchor4, int i2) {
        this.layout = widgetLayout;
        this.head = null;
        this.headSize = 0;
        this.startMargin = 0;
        this.bottomMargin = 0;
        this.endMargin = 0;
        this.firstIndex = 0;
        this.count = 0;
        this.matchConstraintCount = 0;
        this.orientation = i;
        this.startAnchor = constraintAnchor;
        this.startTarget = constraintAnchor2;
        this.endTarget = constraintAnchor3;
        this.endAnchor = constraintAnchor4;
        this.startMargin = widgetLayout.paddingLeft;
        this.topMargin = widgetLayout.paddingTop;
        this.endMargin = widgetLayout.paddingRight;
        this.bottomMargin = widgetLayout.paddingBottom;
        this.dimensionMode = i2;
    }

    /**
     * Measures one widget into the running totals and increments count. The widget itself is not
     * stored, so applyChain finds it again only through firstIndex and count.
     */
    public final void addWidget(Widget widget) {
        WidgetLayout widgetLayout = this.layout;
        if (this.orientation == 0) {
            int width = widgetLayout.getWidth(widget, this.dimensionMode);
            if (widget.sizeModes[0] == SizeMode.MATCH_CONSTRAINT) {
                this.matchConstraintCount++;
                // A MATCH_CONSTRAINT widget adds no width yet; its share comes from
                // distributeMatchConstraints.
                width = 0;
            }
            // Each widget whose visibility is not 8 adds one horizontalGap after itself, including
            // the last widget, and getWidthSum takes that gap off again. For widths 40 and 60 with
            // a gap of 10, sizeH goes to 50, then 120.
            this.sizeH = (widget.visibility != 8 ? widgetLayout.horizontalGap : 0) + width + this.sizeH;
            int height = widgetLayout.getHeight(widget, this.dimensionMode);
            // head becomes the tallest widget so far and sizeV its height; an equal height keeps
            // the earlier head.
            if (this.head == null || this.headSize < height) {
                this.head = widget;
                this.headSize = height;
                this.sizeV = height;
            }
        } else {
            int width2 = widgetLayout.getWidth(widget, this.dimensionMode);
            int height2 = widgetLayout.getHeight(widget, this.dimensionMode);
            if (widget.sizeModes[1] == SizeMode.MATCH_CONSTRAINT) {
                this.matchConstraintCount++;
                height2 = 0;
            }
            // Mirror of the branch above: heights and verticalGap add up in sizeV, and head tracks
            // the widest widget.
            this.sizeV = (widget.visibility != 8 ? widgetLayout.verticalGap : 0) + height2 + this.sizeV;
            if (this.head == null || this.headSize < width2) {
                this.head = widget;
                this.headSize = width2;
                this.sizeH = width2;
            }
        }
        this.count++;
    }

    /**
     * i is the chain's position: values above 0 add a gap and link to the previous chain's anchor
     * owner. z reverses the walk order for orientation 0 and swaps the head's anchors and the
     * alignment sides otherwise. z2 picks the last* style fields and the head's closing
     * connection.
     */
    public final void applyChain(int i, boolean z, boolean z2) {
        int i2;
        float f;
        int i3;
        int i4;
        int i5 = this.count;
        int i6 = 0;
        // Every widget in the slice is reset first, so connections from an earlier pass do not
        // survive; null slots are skipped.
        while (true) {
            if (i6 >= i5) {
                break;
            }
            int i7 = this.firstIndex + i6;
            WidgetLayout widgetLayout = this.layout;
            if (i7 < widgetLayout.widgetCount) {
                Widget widget8 = widgetLayout.widgets[i7];
                if (widget8 != null) {
                    widget8.reset();
                }
                i6++;
            } else {
                break;
            }
        }
        // An empty chain, or one with no head, only gets the reset.
        if (i5 != 0 && this.head != null) {
            // z3 holds only for a chain that is both the first (i is 0) and the last (z2). Only
            // then does the fallback alignment tie widgets to the outer anchors instead of to the
            // head.
            boolean z3 = z2 && i == 0;
            int i8 = -1;
            int i9 = -1;
            int i10 = 0;
            // Finds, in walk order, the first (i8) and last (i9) widgets with visibility 0. Both
            // stay -1 when none is visible, and then the gone-margin steps below never apply,
            // because the previous widget is still null at walk position 0.
            while (true) {
                if (i10 >= i5) {
                    break;
                }
                if (z) {
                    i2 = (i5 - 1) - i10;
                } else {
                    i2 = i10;
                }
                int i11 = this.firstIndex + i2;
                WidgetLayout widgetLayout2 = this.layout;
                if (i11 >= widgetLayout2.widgetCount) {
                    break;
                }
                Widget widget9 = widgetLayout2.widgets[i11];
                if (widget9 != null && widget9.visibility == 0) {
                    if (i8 == -1) {
                        i8 = i10;
                    }
                    i9 = i10;
                }
                i10++;
            }
            WidgetLayout widgetLayout3 = this.layout;
            // Orientation 0: the head takes the layout's default vertical style and is tied to
            // startTarget, offset by topMargin, plus verticalGap for every chain after the first.
            if (this.orientation == 0) {
                Widget widget10 = this.head;
                widget10.verticalChainStyle = widgetLayout3.defaultVerticalChainStyle;
                int i12 = this.topMargin;
                if (i > 0) {
                    i12 += widgetLayout3.verticalGap;
                }
                ConstraintAnchor constraintAnchor3 = widget10.leftAnchor;
                constraintAnchor3.connect(this.startTarget, i12);
                // Only the last chain also ties the head to endAnchor. For chains after the first,
                // the owner of startTarget gets its rightAnchor tied back to this head, which
                // makes the link two-way.
                if (z2) {
                    widget10.rightAnchor.connect(this.endAnchor, this.bottomMargin);
                }
                if (i > 0) {
                    this.startTarget.owner.rightAnchor.connect(constraintAnchor3, 0);
                }
                // Widget whose baseline the other flagged widgets align to
                Widget widget6;
                findBaseline:
                {
                    // The search runs only for style 3 with an unflagged head. The first flagged
                    // widget in walk order becomes the reference; if there is none, the head stays
                    // the reference.
                    if (widgetLayout3.horizontalChainStyle == 3 && !widget10.chainFlag) {
                        for (int i13 = 0; i13 < i5; i13++) {
                            int i14 = this.firstIndex + (z ? (i5 - 1) - i13 : i13);
                            WidgetLayout widgetLayout4 = this.layout;
                            if (i14 >= widgetLayout4.widgetCount) {
                                break;
                            }
                            widget6 = widgetLayout4.widgets[i14];
                            if (widget6.chainFlag) {
                                break findBaseline;
                            }
                        }
                    }
                    widget6 = widget10;
                }
                Widget widget11 = null;
                // Links the widgets in walk order: the first visited to startAnchor, the last
                // visited to endTarget, and each neighbouring pair both ways with horizontalGap
                // between them.
                for (int i15 = 0; i15 < i5; i15++) {
                    if (z) {
                        i4 = (i5 - 1) - i15;
                    } else {
                        i4 = i15;
                    }
                    int i16 = this.firstIndex + i4;
                    WidgetLayout widgetLayout5 = this.layout;
                    if (i16 >= widgetLayout5.widgetCount) {
                        // Reaching the end of layout.widgets ends the whole method, not just this
                        // loop.
                        return;
                    }
                    Widget widget12 = widgetLayout5.widgets[i16];
                    if (widget12 != null) {
                        ConstraintAnchor constraintAnchor4 = widget12.topAnchor;
                        if (i15 == 0) {
                            widget12.connectAnchor(constraintAnchor4, this.startAnchor, this.startMargin);
                        }
                        // Chain style and bias go on the widget at chain index 0, which is the
                        // last one visited when z reverses the walk. Under z the bias is mirrored
                        // as 1 - bias, so a default of 0.3 becomes 0.7.
                        if (i4 == 0) {
                            int i17;
                            if (z) {
                                f = 1.0f - widgetLayout5.defaultHorizontalBias;
                            } else {
                                f = widgetLayout5.defaultHorizontalBias;
                            }
                            // A value of -1 in firstHorizontalStyle or lastHorizontalStyle means
                            // unset and falls through. When one chain is both first and last, the
                            // first* values win.
                            if (this.firstIndex == 0 && (i17 = widgetLayout5.firstHorizontalStyle) != -1) {
                                if (z) {
                                    f = 1.0f - widgetLayout5.firstHorizontalBias;
                                } else {
                                    f = widgetLayout5.firstHorizontalBias;
                                }
                            } else if (z2 && (i17 = widgetLayout5.lastHorizontalStyle) != -1) {
                                if (z) {
                                    f = 1.0f - widgetLayout5.lastHorizontalBias;
                                } else {
                                    f = widgetLayout5.lastHorizontalBias;
                                }
                            } else {
                                i17 = widgetLayout5.defaultHorizontalChainStyle;
                            }
                            widget12.horizontalChainStyle = i17;
                            widget12.horizontalBiasPercent = f;
                        }
                        if (i15 == i5 - 1) {
                            widget12.connectAnchor(widget12.bottomAnchor, this.endTarget, this.endMargin);
                        }
                        if (widget11 != null) {
                            constraintAnchor4.connect(widget11.bottomAnchor, widgetLayout5.horizontalGap);
                            // The first visible widget gets startMargin as the gone margin on its
                            // link to the previous widget. At the position just after the last
                            // visible widget, the previous widget's bottomAnchor gets endMargin.
                            // With visible widgets at walk positions 1 to 3 out of 5, position 1
                            // gets startMargin, and at position 4 the widget at position 3 gets
                            // endMargin.
                            if (i15 == i8 && constraintAnchor4.isConnected()) {
                                constraintAnchor4.goneMargin = this.startMargin;
                            }
                            widget11.bottomAnchor.connect(constraintAnchor4, 0);
                            if (i15 == i9 + 1 && widget11.bottomAnchor.isConnected()) {
                                widget11.bottomAnchor.goneMargin = this.endMargin;
                            }
                        }
                        // Cross alignment follows horizontalChainStyle. Style 0 ties leftAnchor to
                        // the head's leftAnchor, and style 1 ties rightAnchor to the head's
                        // rightAnchor. Style 3 with both widgets flagged ties to the reference's
                        // baselineAnchor. Any other value, including 3 without the flags, ties
                        // both sides: to the outer anchors when z3 holds, otherwise to the head.
                        if (widget12 != widget10) {
                            int i18 = widgetLayout5.horizontalChainStyle;
                            if (i18 == 3 && widget6.chainFlag && widget12 != widget6 && widget12.chainFlag) {
                                widget12.baselineAnchor.connect(widget6.baselineAnchor, 0);
                            } else if (i18 != 0) {
                                if (i18 == 1) {
                                    widget12.rightAnchor.connect(widget10.rightAnchor, 0);
                                } else if (z3) {
                                    widget12.leftAnchor.connect(this.startTarget, this.topMargin);
                                    widget12.rightAnchor.connect(this.endAnchor, this.bottomMargin);
                                } else {
                                    widget12.leftAnchor.connect(widget10.leftAnchor, 0);
                                    widget12.rightAnchor.connect(widget10.rightAnchor, 0);
                                }
                            } else {
                                widget12.leftAnchor.connect(widget10.leftAnchor, 0);
                            }
                        }
                        widget11 = widget12;
                    }
                }
            } else {
                // Other orientations mirror the branch above on the other anchor pairs. The head
                // takes the default horizontal style, and the offset is startMargin, plus
                // horizontalGap after the first chain. Under z it is the head's bottomAnchor, not
                // its topAnchor, that is tied to the outer target with that offset.
                Widget widget13 = this.head;
                widget13.horizontalChainStyle = widgetLayout3.defaultHorizontalChainStyle;
                int i19 = this.startMargin;
                if (i > 0) {
                    i19 += widgetLayout3.horizontalGap;
                }
                ConstraintAnchor constraintAnchor5 = widget13.topAnchor;
                ConstraintAnchor constraintAnchor6 = widget13.bottomAnchor;
                if (z) {
                    constraintAnchor6.connect(this.endTarget, i19);
                    if (z2) {
                        constraintAnchor5.connect(this.startAnchor, this.endMargin);
                    }
                    if (i > 0) {
                        this.endTarget.owner.topAnchor.connect(constraintAnchor6, 0);
                    }
                } else {
                    constraintAnchor5.connect(this.startAnchor, i19);
                    if (z2) {
                        constraintAnchor6.connect(this.endTarget, this.endMargin);
                    }
                    if (i > 0) {
                        this.startAnchor.owner.bottomAnchor.connect(constraintAnchor5, 0);
                    }
                }
                Widget widget14 = null;
                // This loop always walks in index order; z changes only the head's anchors and
                // which side the alignment uses.
                for (int i20 = 0; i20 < i5; i20++) {
                    int i21 = this.firstIndex + i20;
                    WidgetLayout widgetLayout6 = this.layout;
                    if (i21 >= widgetLayout6.widgetCount) {
                        return;
                    }
                    Widget widget15 = widgetLayout6.widgets[i21];
                    if (widget15 != null) {
                        ConstraintAnchor constraintAnchor7 = widget15.leftAnchor;
                        // Style and bias go on the first widget visited, and the bias is not
                        // mirrored here.
                        if (i20 == 0) {
                            widget15.connectAnchor(constraintAnchor7, this.startTarget, this.topMargin);
                            int i22 = widgetLayout6.defaultVerticalChainStyle;
                            float f2 = widgetLayout6.defaultVerticalBias;
                            if (this.firstIndex == 0 && (i3 = widgetLayout6.firstVerticalStyle) != -1) {
                                f2 = widgetLayout6.firstVerticalBias;
                                i22 = i3;
                            } else if (z2 && (i3 = widgetLayout6.lastVerticalStyle) != -1) {
                                f2 = widgetLayout6.lastVerticalBias;
                                i22 = i3;
                            }
                            widget15.verticalChainStyle = i22;
                            widget15.verticalBiasPercent = f2;
                        }
                        if (i20 == i5 - 1) {
                            widget15.connectAnchor(widget15.rightAnchor, this.endAnchor, this.bottomMargin);
                        }
                        if (widget14 != null) {
                            constraintAnchor7.connect(widget14.rightAnchor, widgetLayout6.verticalGap);
                            if (i20 == i8 && constraintAnchor7.isConnected()) {
                                constraintAnchor7.goneMargin = this.topMargin;
                            }
                            widget14.rightAnchor.connect(constraintAnchor7, 0);
                            if (i20 == i9 + 1 && widget14.rightAnchor.isConnected()) {
                                widget14.rightAnchor.goneMargin = this.bottomMargin;
                            }
                        }
                        if (widget15 != widget13) {
                            ConstraintAnchor constraintAnchor8 = widget15.topAnchor;
                            ConstraintAnchor constraintAnchor9 = widget15.bottomAnchor;
                            // Alignment follows verticalChainStyle. Without z, style 0 ties
                            // topAnchor and style 1 ties bottomAnchor to the head's; under z the
                            // two swap. Style 2 ties both sides: to startAnchor and endTarget when
                            // z3 holds and z is false, otherwise to the head. Other values add
                            // nothing.
                            int i23 = widgetLayout6.verticalChainStyle;
                            if (z) {
                                if (i23 != 0) {
                                    if (i23 != 1) {
                                        if (i23 == 2) {
                                            constraintAnchor8.connect(constraintAnchor5, 0);
                                            constraintAnchor9.connect(constraintAnchor6, 0);
                                        }
                                    } else {
                                        constraintAnchor8.connect(constraintAnchor5, 0);
                                    }
                                } else {
                                    constraintAnchor9.connect(constraintAnchor6, 0);
                                }
                            } else if (i23 != 0) {
                                if (i23 != 1) {
                                    if (i23 == 2) {
                                        if (z3) {
                                            constraintAnchor8.connect(this.startAnchor, this.startMargin);
                                            constraintAnchor9.connect(this.endTarget, this.endMargin);
                                        } else {
                                            constraintAnchor8.connect(constraintAnchor5, 0);
                                            constraintAnchor9.connect(constraintAnchor6, 0);
                                        }
                                    }
                                } else {
                                    constraintAnchor9.connect(constraintAnchor6, 0);
                                }
                            } else {
                                constraintAnchor8.connect(constraintAnchor5, 0);
                            }
                        }
                        widget14 = widget15;
                    }
                }
            }
        }
    }

    /**
     * For orientation 1 the trailing verticalGap added after the last widget is taken off; for any
     * other orientation sizeV is returned as it is.
     */
    public final int getHeightSum() {
        if (this.orientation == 1) {
            return this.sizeV - this.layout.verticalGap;
        }
        return this.sizeV;
    }

    /**
     * For widths 50 and 30 with a gap of 8, sizeH is 96 and the result is 88: the widths plus one
     * gap.
     */
    public final int getWidthSum() {
        if (this.orientation == 0) {
            return this.sizeH - this.layout.horizontalGap;
        }
        return this.sizeH;
    }

    /**
     * i is split evenly over matchConstraintCount by integer division, so 100 over 3 gives 33 each
     * and leaves 1 unused. The method returns at once when the count is 0, which avoids dividing
     * by zero.
     */
    public final void distributeMatchConstraints(int i) {
        int i2 = this.matchConstraintCount;
        if (i2 == 0) {
            return;
        }
        int i3 = this.count;
        int i4 = i / i2;
        for (int i5 = 0; i5 < i3 && this.firstIndex + i5 < this.layout.widgetCount; i5++) {
            WidgetLayout widgetLayout = this.layout;
            Widget widget3 = widgetLayout.widgets[this.firstIndex + i5];
            if (this.orientation == 0) {
                if (widget3 != null) {
                    SizeMode[] sizeModeArr = widget3.sizeModes;
                    // Only widgets with matchWidthDefault 0 are resized. Each becomes FIXED at the
                    // share and keeps the other axis's mode and current size.
                    if (sizeModeArr[0] == SizeMode.MATCH_CONSTRAINT && widget3.matchWidthDefault == 0) {
                        widgetLayout.resizeWidget(widget3, SizeMode.FIXED, i4, sizeModeArr[1], widget3.getHeight());
                    }
                }
            } else if (widget3 != null) {
                SizeMode[] sizeModeArr2 = widget3.sizeModes;
                if (sizeModeArr2[1] == SizeMode.MATCH_CONSTRAINT && widget3.matchHeightDefault == 0) {
                    widgetLayout.resizeWidget(widget3, sizeModeArr2[0], widget3.getWidth(), SizeMode.FIXED, i4);
                }
            }
        }
        // The totals and head are rebuilt from scratch because the resizing changes them; count
        // stays as it was.
        this.sizeH = 0;
        this.sizeV = 0;
        this.head = null;
        this.headSize = 0;
        int i6 = this.count;
        for (int i7 = 0; i7 < i6 && this.firstIndex + i7 < this.layout.widgetCount; i7++) {
            Widget widget4 = this.layout.widgets[this.firstIndex + i7];
            if (this.orientation == 0) {
                // Orientation 0 reads the widget's own current width here, so the new fixed sizes
                // are counted.
                int width = widget4.getWidth();
                WidgetLayout widgetLayout2 = this.layout;
                int i8 = widgetLayout2.horizontalGap;
                if (widget4.visibility == 8) {
                    i8 = 0;
                }
                this.sizeH = width + i8 + this.sizeH;
                int height = widgetLayout2.getHeight(widget4, this.dimensionMode);
                if (this.head == null || this.headSize < height) {
                    this.head = widget4;
                    this.headSize = height;
                    this.sizeV = height;
                }
            } else {
                int width2 = this.layout.getWidth(widget4, this.dimensionMode);
                int height2 = this.layout.getHeight(widget4, this.dimensionMode);
                WidgetLayout widgetLayout3 = this.layout;
                int i9 = widgetLayout3.verticalGap;
                if (widget4.visibility == 8) {
                    i9 = 0;
                }
                this.sizeV = height2 + i9 + this.sizeV;
                if (this.head == null || this.headSize < width2) {
                    this.head = widget4;
                    this.headSize = width2;
                    this.sizeH = width2;
                }
            }
        }
    }

    /**
     * Replaces the anchors, margins and dimensionMode in one call. count, firstIndex, head,
     * headSize and the sizes are left as they are.
     */
    public final void setup(int i, ConstraintAnchor constraintAnchor, ConstraintAnchor constraintAnchor2, ConstraintAnchor constraintAnchor3, ConstraintAnchor constraintAnchor4, int i2, int i3, int i4, int i5, int i6) {
        this.orientation = i;
        this.startAnchor = constraintAnchor;
        this.startTarget = constraintAnchor2;
        this.endTarget = constraintAnchor3;
        this.endAnchor = constraintAnchor4;
        this.startMargin = i2;
        this.topMargin = i3;
        this.endMargin = i4;
        this.bottomMargin = i5;
        this.dimensionMode = i6;
    }
}
