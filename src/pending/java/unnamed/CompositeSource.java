/*
 * Interface that combines PropertyRef and AnnotationHolder and declares no members of its own.
 */
package unnamed;

public interface CompositeSource extends PropertyRef, AnnotationHolder {
}
