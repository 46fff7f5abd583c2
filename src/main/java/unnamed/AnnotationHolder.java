package unnamed;

import java.util.List;

/**
 * Returns a list of all annotations for an object.
 */
public interface AnnotationHolder {
    /**
     * The list is raw; its element type is left to implementations.
     */
    List getAnnotations();

}
