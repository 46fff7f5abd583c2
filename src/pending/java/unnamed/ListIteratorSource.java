/*
 * Builds keyframe iterators over the list given at construction, with kind choosing the iterator
 * class and its second argument.
 */
package unnamed;

import java.util.List;

public final class ListIteratorSource extends ListSourceBase {
    public final int kind;

    public ListIteratorSource(List list, int i) {
        super(list, 0);
        this.kind = i;
    }

    @Override // unnamed.ListSourceBase
    public final BaseKeyframeAnimation createIterator() {
        // Kinds 0, 2 and any value outside 0 to 5 give KeyframeAnimation with 0, 1 and 2. Kinds 1,
        // 3 and 4 give KeyframeEvaluator with 0, 1 and 2. Kind 5 gives ListSpliterator.
        switch (this.kind) {
            case 0:
                return new KeyframeAnimation((List) this.values, 0);
            case 1:
                return new KeyframeEvaluator((List) this.values, 0);
            case 2:
                return new KeyframeAnimation((List) this.values, 1);
            case 3:
                return new KeyframeEvaluator((List) this.values, 1);
            case 4:
                return new KeyframeEvaluator((List) this.values, 2);
            case 5:
                return new ListSpliterator((List) this.values);
            default:
                return new KeyframeAnimation((List) this.values, 2);
        }
    }
}
