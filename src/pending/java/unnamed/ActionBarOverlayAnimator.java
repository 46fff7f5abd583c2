/*
 * Animates the d view of an ActionBarOverlayLayout vertically. Kind 0 returns it to translation 0,
 * and any other kind moves it up by its own height; for example, a height of 56 gives -56.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarOverlayAnimator implements Runnable {
    public final int kind;
    public final ActionBarOverlayLayout layout;
    
    public ActionBarOverlayAnimator(final ActionBarOverlayLayout layout, final int kind) {
        super();
        this.kind = kind;
        this.layout = layout;
    }
    
    @Override
    public final void run() {
        switch (kind) {
            default: {
                // Slide the action bar up above the top edge
                final ActionBarOverlayLayout layout = this.layout;
                // b() runs before each new animation. The new animator is stored in E with F as
                // its listener.
                layout.b();
                layout.E = layout.d.animate().translationY(-layout.d.getHeight()).setListener(layout.F);
                return;
            }
            case 0: {
                // Slide the action bar back into view
                final ActionBarOverlayLayout layout = this.layout;
                layout.b();
                layout.E = layout.d.animate().translationY(0.0f).setListener(layout.F);
                return;
            }
        }
    }
}
