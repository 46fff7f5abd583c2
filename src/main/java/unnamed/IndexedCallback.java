package unnamed;

/**
 * Click target of a colour list: the fragment (target) that owns the list, with kind telling
 * which list it is (5: BackgroundBlendFragment's blend colours, handled by ClickListener2 mode 0).
 */
public final class IndexedCallback {
    public final Object target;
    public final int kind;

    public IndexedCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
