/*
 * Immutable value that holds one font weight adjustment. Equality and hash use only that int, so
 * two instances with the same adjustment compare equal and hash alike.
 */
package unnamed;

public final class AndroidFontWeightInterceptor {

    public final int fontWeightAdjustment;

    public AndroidFontWeightInterceptor(int fontWeightAdjustment) {
        this.fontWeightAdjustment = fontWeightAdjustment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidFontWeightInterceptor)) {
            return false;
        }
        AndroidFontWeightInterceptor other = (AndroidFontWeightInterceptor) obj;
        return fontWeightAdjustment == other.fontWeightAdjustment;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(fontWeightAdjustment);
    }

    @Override
    public final String toString() {
        // For an adjustment of 100 this yields
        // AndroidFontResolveInterceptor(fontWeightAdjustment=100).
        StringBuilder sb = new StringBuilder("AndroidFontResolveInterceptor(fontWeightAdjustment=");
        sb.append(fontWeightAdjustment);
        sb.append(')');
        return sb.toString();
    }
}
