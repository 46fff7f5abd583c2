/*
 * Declares merging a list of inputs into one OutputData, with a LogRegistry log tag.
 */
package unnamed;

import java.util.ArrayList;

public abstract class InputMerger {

    public static final String TAG = LogRegistry.createTag("InputMerger");

    public abstract OutputData merge(ArrayList arrayList);
}
