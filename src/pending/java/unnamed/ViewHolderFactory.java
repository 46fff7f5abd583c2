/*
 * Builds a NamedListObserver from an error renderer, an image view model and an animation host.
 */
package unnamed;

public interface ViewHolderFactory {
  NamedListObserver create(ErrorRenderer errorRenderer, ImageViewModel imageViewModel, AnimationHost viewHolder);
}
