/*
 * Compares errors by their toString text, so two separately created errors with the same message
 * count as equal.
 */
package unnamed;

import java.util.Arrays;

// Holds either a loaded value or the error that prevented loading it.
public final class ResultHolder {
   public final Object value;
   public final Throwable error;

   public ResultHolder(ResultValue value) {
      this.value = value;
      this.error = null;
   }

   public ResultHolder(Throwable error) {
      this.value = null;
      this.error = error;
   }

   /**
    * Equal when both values are non-null and equal, or when both errors are set and print alike.
    * Two holders with a null value and a null error match only if they are the same instance.
    */
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof ResultHolder)) {
         return false;
      } else {
         ResultHolder other = (ResultHolder)o;
         if (this.value != null && this.value.equals(other.value)) {
            return true;
         } else {
            return this.error != null && other.error != null ? this.error.toString().equals(other.error.toString()) : false;
         }
      }
   }

   /**
    * Hashes the error's text rather than the object, matching how equals compares errors.
    */
   public int hashCode() {
      return Arrays.hashCode(new Object[]{this.value, this.error == null ? null : this.error.toString()});
   }
}
