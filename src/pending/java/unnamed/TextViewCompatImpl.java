/*
 * Base TextView helpers: configureBuilder leaves the builder unchanged, and
 * isHorizontallyScrolling calls getHorizontallyScrolling reflectively with false as the fallback.
 */
package unnamed;

import android.text.StaticLayout;
import android.widget.TextView;

public class TextViewCompatImpl {
    public void configureBuilder(StaticLayout.Builder builder, TextView textView) {
    }

    public boolean isHorizontallyScrolling(TextView textView) {
        return (Boolean) ReflectionUtil.invokeMethod(textView, "getHorizontallyScrolling", Boolean.FALSE);
    }
}
