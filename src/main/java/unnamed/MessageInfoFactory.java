/*
 * Contract for producing a MessageInfo for a message class, with a check for whether a class is
 * supported.
 */
package unnamed;

public interface MessageInfoFactory {
   boolean isSupported(Class messageType);

   MessageInfo messageInfoFor(Class messageType);
}
