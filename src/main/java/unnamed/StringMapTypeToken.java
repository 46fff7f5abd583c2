/*
 * Gson TypeToken subclass that keeps the HashMap<String, String> generic type for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class StringMapTypeToken
  extends TypeToken<HashMap<String, String>>
{
  public StringMapTypeToken() {}
}
