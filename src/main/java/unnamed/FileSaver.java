/*
 * Contract for saving an object to a file under given options, returning a boolean.
 */
package unnamed;

import java.io.File;

public interface FileSaver {
    boolean save(Object obj, File file, Options options);
}
