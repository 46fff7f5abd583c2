/*
 * Task that applies a stored int to a LottieDrawable when run, choosing the call by type: 0 calls
 * n, 1 calls q.
 */
package unnamed;

public final class IndexedTask implements Task2 {
    public final int type;
    public final int value;
    public final LottieDrawable drawable;

    public IndexedTask(LottieDrawable lottieDrawable, int value, int type) {
        this.type = type;
        this.drawable = lottieDrawable;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.drawable.n(this.value);
                return;
            case 1:
                this.drawable.q(this.value);
                return;
            // Any type other than 0 or 1 calls m with the value.
            default:
                this.drawable.m(this.value);
                return;
        }
    }
}
