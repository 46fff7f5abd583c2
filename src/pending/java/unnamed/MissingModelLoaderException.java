/*
 * Builds the message for a failed loader lookup in one of three cases: no loaders for the model's
 * class, loaders found but none accepting this model instance, or none for a model class and data
 * class pair.
 */
package unnamed;

import java.util.List;

/**
 * Thrown when no model loader is found for a model type.
 */
public final class MissingModelLoaderException extends ModelLoaderException {

  public MissingModelLoaderException(Object model) {
    // model.getClass() throws NullPointerException when model is null.
    super("Failed to find any ModelLoaders registered for model class: " + model.getClass());
  }

  public <M> MissingModelLoaderException(M model, List<Loader> modelLoaders) {
    super(
        "Found ModelLoaders for model class: "
            + modelLoaders
            + ", but none that handle this specific model instance: "
            + model);
  }

  public MissingModelLoaderException(Class<?> modelClass, Class<?> dataClass) {
    super(
        "Failed to find any ModelLoaders for model: " + modelClass + " and data: " + dataClass);
  }
}
