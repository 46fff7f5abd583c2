/*
 * Five text decoration styles, from None to Blink, with no fields or behaviour beyond the
 * constants.
 */
package unnamed;

public enum TextDecoration {
    None, Underline, Overline, LineThrough, Blink
}
