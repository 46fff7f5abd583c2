/*
 * Reads alpha, visibility, visibilityMode and motionProgress from a view's XML attributes into
 * fields. Attributes that are not set keep their current values. The visibility attribute is read
 * as an integer and mapped through VisibilityTable.visibilityMap.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public final class ViewMotionAttributes
{
    public float alpha;
    public float motionProgress;
    public int visibility = 0;
    public int visibilityMode = 0;

    public final void readAttributes(final Context context, final AttributeSet set)
    {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableIds.PropertySet);
        // Only attributes present in the set are visited, so absent ones keep their current field
        // values, such as 0 for visibility and visibilityMode.
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i)
        {
            final int index = obtainStyledAttributes.getIndex(i);
            if (index == StyleableIds.PropertySet_android_alpha)
            {
                this.alpha = obtainStyledAttributes.getFloat(index, this.alpha);
            } else if (index == StyleableIds.PropertySet_visibilityMode)
            {
                this.visibilityMode = obtainStyledAttributes.getInt(index, this.visibilityMode);
            } else if (index == StyleableIds.PropertySet_android_visibility)
            {
                this.visibility = obtainStyledAttributes.getInt(index, this.visibility);
                // The raw attribute value is used as an array index, so it must lie within the
                // table's length.
                this.visibility = VisibilityTable.visibilityMap[this.visibility];
            } else if (index == StyleableIds.PropertySet_motionProgress)
            {
                this.motionProgress = obtainStyledAttributes.getFloat(index, this.motionProgress);
            }
        }
        // recycle hands the TypedArray back to the framework, so it must not be used afterwards.
        obtainStyledAttributes.recycle();
    }
}
