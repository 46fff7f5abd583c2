package unnamed;

/**
 * Posted to a list when its "load more" row is tapped (PageAppendListener.onPageAppendClick /
 * postIndex): requests page `page` of that list again, the way the screen's onLoadMore does when
 * there are more pages. owner is the callback whose target is the screen.
 * kind 3: SearchFragment templates, kind 4: ImageListFragment, kind 5: SampleVideoListFragment,
 * kind 7: SearchTagFragment tags; kind 2: SearchFragment tags, 8: SearchTagFragment samples, 9: SearchTagFragment
 * tags (TintHolder), 10: SearchTagFragment2 samples.
 */
public final class ItemUpdateTask implements Runnable {
    public final int page;
    public final int kind;
    public final Object owner;

    public ItemUpdateTask(int page, int kind, Object owner) {
        this.page = page;
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 3: {
                SearchFragment fragment = (SearchFragment) ((TaggedCallback) this.owner).target;
                fragment.loadSamples(Integer.valueOf(this.page), Boolean.FALSE);
                return;
            }
            case 4: {
                ImageListFragment fragment = (ImageListFragment) ((TintHolder) this.owner).target;
                fragment.loadPage(Integer.valueOf(this.page), Boolean.FALSE, fragment.currentCatalogId);
                return;
            }
            case 5: {
                SampleVideoListFragment fragment = (SampleVideoListFragment) ((TaggedCallback) this.owner).target;
                fragment.loadPage(Integer.valueOf(this.page), Boolean.FALSE, fragment.currentPage);
                return;
            }
            case 7: {
                SearchTagFragment fragment = (SearchTagFragment) ((TaggedCallback) this.owner).target;
                fragment.loadTagPage(Integer.valueOf(this.page), Boolean.FALSE);
                return;
            }
            case 2: {
                SearchFragment fragment = (SearchFragment) ((TaggedWrapper) this.owner).target;
                fragment.loadTags(Integer.valueOf(this.page), Boolean.FALSE);
                return;
            }
            case 8: {
                SearchTagFragment fragment = (SearchTagFragment) ((ActivityTaskHelper) this.owner).target;
                fragment.loadSamplePage(Integer.valueOf(this.page), Boolean.FALSE);
                return;
            }
            case 9: {
                SearchTagFragment fragment = (SearchTagFragment) ((TintHolder) this.owner).target;
                fragment.loadTagPage(Integer.valueOf(this.page), Boolean.FALSE);
                return;
            }
            case 10: {
                SearchTagFragment2 fragment = (SearchTagFragment2) ((TaggedWrapper) this.owner).target;
                fragment.loadSampleImages(Integer.valueOf(this.page), Boolean.FALSE);
                return;
            }
            default:
        }
    }
}
