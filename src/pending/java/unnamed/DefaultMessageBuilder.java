/*
 * Concrete MessageBuilder that only passes its Message2 to the superclass constructor.
 */
package unnamed;

public final class DefaultMessageBuilder extends MessageBuilder {
    public DefaultMessageBuilder(Message2 msg) {
        super(msg);
    }
}
