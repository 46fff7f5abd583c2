/*
 * Gives a StaticLayout builder the same text direction as a TextView by fetching the view's
 * direction heuristic through ReflectionUtil, with FIRSTSTRONG_LTR supplied as the default
 * argument, and passing it to StaticLayoutHelper.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class StaticLayoutTextDirection extends TextViewCompatImpl
{
    @Override
    public void configureBuilder(StaticLayout.Builder paramBuilder, TextView paramTextView)
    {
        TextDirectionHeuristic localTextDirectionHeuristic = (TextDirectionHeuristic)ReflectionUtil.invoke(paramTextView, "getTextDirectionHeuristic", TextDirectionHeuristics.FIRSTSTRONG_LTR);
        StaticLayoutHelper.setTextDirection(paramBuilder, localTextDirectionHeuristic);
    }
}
