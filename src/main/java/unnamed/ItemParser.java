package unnamed;

import java.util.ArrayList;

/**
 * Turns the text of a search response into its parsed form, then into the list of items found.
 */
public interface ItemParser {
    Object parseJson(String json);

    ArrayList toItemList(Object parsed);
}
