/*
 * A Task2 that passes its stored coordinates to `target.b.i` once `target.a` is non-null. Until
 * then it adds a fresh copy of itself to `target.i`.
 */
package unnamed;

public final class DeferredRedrawTask implements Task2 {
    public final AF target;
    public final int tileX;
    public final int tileY;

    public DeferredRedrawTask(AF target, int tileX, int tileY) {
        this.target = target;
        this.tileX = tileX;
        this.tileY = tileY;
    }

    @Override
    public final void run() {
        final AF target = this.target;
        final kF composition = target.a;
        final int tileX = this.tileX;
        final int tileY = this.tileY;
        // Without a composition yet, queue the task to run later.
        if (composition == null) {
            target.i.add(new DeferredRedrawTask(target, tileX, tileY));
            return;
        }
        // `tileY` is widened to float and 0.99 is added, so tileY 3 arrives as 3.99f.
        target.b.i(tileX, tileY + 0.99f);
    }
}
