package unnamed;

import com.core.pojo.LanguageList;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/** Gson type of the stored language list ("language_list" preference): a list of LanguageList. */
public final class LanguageListTypeToken extends TypeToken<ArrayList<LanguageList>> {
}
