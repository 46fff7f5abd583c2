/*
 * Builds a message around one mutable instance made from defaultInstance. buildPartial freezes
 * that instance once through the schema registry and sets built. After that, ensureMutable must
 * run before any further change, replacing the frozen message with a mutable copy. build also
 * rejects a message that is not fully initialized, and clone copies the current state into a fresh
 * builder.
 */
package unnamed;

public abstract class MessageBuilder implements Cloneable {
  public final Message2 defaultInstance;

  public Message2 message;

  public boolean built;

  public MessageBuilder(Message2 defaultInstance) {
    this.defaultInstance = defaultInstance;
    this.message =
        (Message2) defaultInstance.dynamicMethod(GeneratedMethod.NEW_MUTABLE_INSTANCE);
    this.built = false;
  }

  /**
   * In every call here, the first argument is the fresh instance that receives the second's
   * fields.
   */
  public static void mergeFrom(Message2 other, Message2 self) {
    SchemaRegistry registry = SchemaRegistry.INSTANCE;
    registry.schemaFor(other.getClass()).mergeFrom(other, self);
  }

  public final Message2 build() {
    Message2 result = buildPartial();
    if (!result.isInitialized()) {
      throw new UninitializedException(result);
    }
    return result;
  }

  public final Message2 buildPartial() {
    // Later calls return the same frozen instance without freezing it again.
    if (built) {
      return message;
    }
    Message2 message2 = message;

    SchemaRegistry.INSTANCE.schemaFor(
                    message2.getClass()).makeImmutable(message2);
    built = true;
    return message;
  }

  public final void ensureMutable() {
    if (built) {
      Message2 copy =
          (Message2) message.dynamicMethod(GeneratedMethod.NEW_MUTABLE_INSTANCE);
      mergeFrom(copy, message);
      message = copy;
      built = false;
    }
  }

  @Override
  public final Object clone() {
    MessageBuilder builder =
            (MessageBuilder)
                    defaultInstance.dynamicMethod(GeneratedMethod.NEW_BUILDER);
    Message2 result = buildPartial();
    builder.ensureMutable();
    mergeFrom(builder.message, result);
    return builder;
  }
}
