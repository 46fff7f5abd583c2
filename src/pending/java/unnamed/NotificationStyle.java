/*
 * Base for notification styles that keep a big title and summary text and copy them, with an
 * optional compat template name, into an extras Bundle. Subclasses implement apply and may
 * override getCompatTemplate.
 */
package unnamed;

import android.os.Bundle;

public abstract class NotificationStyle {
   public NotificationBuilder builder;
   public CharSequence bigTitle;
   public CharSequence summaryText;
   public boolean summaryTextSet = false;

   public void addCompatExtras(Bundle extras) {
      if (this.summaryTextSet) {
         extras.putCharSequence("android.summaryText", this.summaryText);
      }

      if (this.bigTitle != null) {
         extras.putCharSequence("android.title.big", this.bigTitle);
      }

      String _compatTemplate = this.getCompatTemplate();
      if (_compatTemplate != null) {
         extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", _compatTemplate);
      }

   }

   public abstract void apply(ImageLoader loader);

   public String getCompatTemplate() {
      return null;
   }
}
