/*
 * MessageBuilder subclass that only passes its Message2 to the superclass constructor.
 */
package unnamed;

public final class FuWrapper extends MessageBuilder {
    public FuWrapper(Message2 message) {
        super(message);
    }
}
