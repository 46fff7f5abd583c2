/*
 * Wraps one choice among thirty static MaterialDynamicColors lookups as a
 * java.util.function.Function. Code that expects a Function from a DynamicScheme can therefore be
 * handed a fixed selector. The selector is the index given at construction. apply casts its
 * argument to DynamicScheme and passes the stored colors instance and the scheme to the static
 * method for that index, returning whatever that method returns.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    /**
     * Chooses the branch taken in apply; it is set at construction and never changed.
     */
    public final int index;
    public final MaterialDynamicColors colors;

    /**
     * Stores colors as given. A null colors is passed on to the selected static method unchanged.
     */
    public DynamicColorFunction(MaterialDynamicColors materialDynamicColors, int n) {
        this.index = n;
        this.colors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object object) {
        // Throws ClassCastException for anything that isn't a DynamicScheme. A null argument
        // passes the cast and reaches the selected method as null.
        DynamicScheme scheme = (DynamicScheme) object;
        switch (this.index) {
            case 0:
                return MaterialDynamicColors.Z1(colors, scheme);
            case 1:
                return MaterialDynamicColors.C(colors, scheme);
            case 2:
                return MaterialDynamicColors.A1(colors, scheme);
            case 3:
                return MaterialDynamicColors.Q1(colors, scheme);
            case 4:
                return MaterialDynamicColors.L1(colors, scheme);
            case 5:
                return MaterialDynamicColors.g1(colors, scheme);
            case 6:
                return MaterialDynamicColors.i0(colors, scheme);
            case 7:
                return MaterialDynamicColors.m(colors, scheme);
            case 8:
                return MaterialDynamicColors.K1(colors, scheme);
            case 9:
                return MaterialDynamicColors.B0(colors, scheme);
            case 10:
                return MaterialDynamicColors.V0(colors, scheme);
            case 11:
                return MaterialDynamicColors.D(colors, scheme);
            case 12:
                return MaterialDynamicColors.B(colors, scheme);
            case 13:
                return MaterialDynamicColors.o0(colors, scheme);
            case 14:
                return MaterialDynamicColors.X1(colors, scheme);
            case 15:
                return MaterialDynamicColors.m1(colors, scheme);
            case 16:
                return MaterialDynamicColors.H0(colors, scheme);
            case 17:
                return MaterialDynamicColors.y(colors, scheme);
            case 18:
                return MaterialDynamicColors.z1(colors, scheme);
            case 19:
                return MaterialDynamicColors.S(colors, scheme);
            case 20:
                return MaterialDynamicColors.o(colors, scheme);
            case 21:
                return MaterialDynamicColors.Z0(colors, scheme);
            case 22:
                return MaterialDynamicColors.E1(colors, scheme);
            case 23:
                return MaterialDynamicColors.Q(colors, scheme);
            case 24:
                return MaterialDynamicColors.u(colors, scheme);
            case 25:
                return MaterialDynamicColors.S1(colors, scheme);
            case 26:
                return MaterialDynamicColors.f0(colors, scheme);
            case 27:
                return MaterialDynamicColors.x(colors, scheme);
            case 28:
                return MaterialDynamicColors.e1(colors, scheme);
            // Reached by every index outside 0 to 28, including negative ones, so this one method
            // serves all of them.
            default:
                return MaterialDynamicColors.J(colors, scheme);
        }
    }
}
