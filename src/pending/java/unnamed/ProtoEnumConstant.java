/*
 * Enum-like constant that passes its name, ordinal and numeric value straight to ProtoEnumBase.
 */
package unnamed;

public final class ProtoEnumConstant extends ProtoEnumBase {
   public ProtoEnumConstant(String name, int ordinal, int value) {
      super(name, ordinal, value);
   }
}
