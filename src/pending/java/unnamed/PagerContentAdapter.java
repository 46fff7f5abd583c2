/*
 * Base adapter for a paged view: subclasses supply the page count, create and destroy page
 * objects, and match views to them. The update, state and title hooks default to doing nothing or
 * returning null.
 */
package unnamed;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerContentAdapter {
   /**
    * Each adapter gets its own observable, which can notify any registered DataSetObservers.
    */
   public final DataSetObservable observable=new DataSetObservable();

   public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup viewGroup, int i);

    public abstract boolean isViewFromObject(View view, Object obj);

    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate() {
    }


    public abstract  void destroyItem(ViewGroup container, int position, Object object);

    // the observer is not retained
    public final void setViewPagerObserver(PagerObserver observer) {
        synchronized (this) {
        }
    }

    public void restoreState(Parcelable parcelable, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }
}
