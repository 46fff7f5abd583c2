package unnamed;

import java.util.List;

/**
 * Handed the videos the user picked.
 */
public interface y1 {
    void onVideoPicked(List videos);
}
