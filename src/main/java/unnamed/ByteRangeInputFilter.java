/*
 * Decides each edit of a numeric text field by parsing the text that the edit would produce.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

// Accepts only values from 0 to 255
public final class ByteRangeInputFilter implements InputFilter {
    @Override // android.text.InputFilter
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        try {
            String remaining = spanned.toString().substring(0, i3) + spanned.toString().substring(i4);
            // Removes the replaced span, then inserts the whole source at the edit start: "25"
            // plus a typed "6" gives "256", which is out of range and returns "", so the keystroke
            // is dropped, while null keeps the edit as typed.
            int parseInt = Integer.parseInt(remaining.substring(0, i3) + charSequence.toString() + remaining.substring(i3));
            if (parseInt < 0 && remaining.equals("")) {
                return String.valueOf(0);
            }
            if (parseInt >= 0 && parseInt <= 255) {
                String charSequence2 = spanned.toString();
                // Also rejects the edit when the text before it had leading zeros, such as "05";
                // input that does not parse as an integer reaches the catch and is rejected too.
                if (charSequence2.replaceFirst("^0+(?!$)", "").length() < charSequence2.length()) {
                    return "";
                }
                return null;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "";
    }
}
