/*
 * Base container holding a name, a list of child items, and required, optional and excluded
 * feature sets. Each setter stores the given HashSet reference as it is, and each getter returns
 * the stored field, which is null until set. Deprecated features are not stored, and
 * `getSecondarySet` always returns null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractFilterSet extends BaseElement implements ElementContainer, FeatureConditional {
   public List items = new ArrayList<>();
   public Set requiredFeatures = null;
   public String name = null;
   public Set optionalFeatures = null;
   public Set excludedFeatures = null;

   @Override
   public final List getItems() {
      return this.items;
   }

   @Override
   public final Set getSecondarySet() {
      return null;
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final void setRequiredFeatures(HashSet features) {
      this.requiredFeatures = features;
   }

   @Override
   public final void setExcludedFeatures(HashSet features) {
      this.excludedFeatures = features;
   }

   @Override
   public final void setName(String name) {
      this.name = name;
   }

   @Override
   public final Set getRequiredFeatures() {
      return this.requiredFeatures;
   }

   @Override
   public final void setOptionalFeatures(HashSet features) {
      this.optionalFeatures = features;
   }

   // Deprecated features are ignored.
   @Override
   public final void setDeprecatedFeatures(HashSet features) {
   }

   @Override
   public final Set getOptionalFeatures() {
      return this.optionalFeatures;
   }

   /**
    * The only overridable member; here it appends without checks, while a subclass can validate
    * and throw InvalidElementException.
    */
   @Override
   public void addItem(ChildElement item) throws InvalidElementException {
      this.items.add(item);
   }

   @Override
   public final Set getExcludedFeatures() {
      return this.excludedFeatures;
   }
}
