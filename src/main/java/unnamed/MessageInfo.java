package unnamed;

/**
 * What a MessageInfoFactory knows about one message class.
 */
public interface MessageInfo {
}
