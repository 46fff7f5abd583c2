/*
 * Property reference defined by an owner class, name and signature, bound either to a receiver or
 * to NoReceiver.NO_RECEIVER.
 */
package unnamed;

public class ReflectiveProperty extends PropertyReferenceBase {

   public ReflectiveProperty(Class owner, String name, String signature, int flags ) {
      super(NoReceiver.NO_RECEIVER, owner, name, signature, flags);
   }

   public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
      super(receiver, owner, name, signature, flags);
   }

   public ReflectiveProperty(PropertyRef propertyRef, String name, String signature) {
      // The owner comes from casting the ref to ClassProvider. Flags are 0 for a CompositeSource
      // and 1 otherwise.
      super( NoReceiver.NO_RECEIVER,((ClassProvider) propertyRef).a(), name, signature, !(propertyRef instanceof CompositeSource)?1:0);
   }

   @Override
   public Object get() {
      this.getGetter();
      throw null;
   }
}
