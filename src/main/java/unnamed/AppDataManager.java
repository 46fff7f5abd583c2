/*
 * Keeps one shared, lazily created instance holding app-wide helpers (a preferences object, a card
 * repository and a Gson) plus a JSON list object and an edit id that callers set and read. Each
 * getter builds its helper on the first call and returns that same object afterwards.
 */
package unnamed;

import android.content.Context;

import com.core.pojo.JsonListObj;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppDataManager implements Serializable {

    public static AppDataManager instance;

    private BusinessCardRepository reEditDAO;
    private AppPrefs databaseUtils;
    private Gson gson;

    @SerializedName("jsonListObj")
    @Expose
    private JsonListObj multiPageJsonList;

    @SerializedName("reEditId")
    @Expose
    private int reEditId;

    public static AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    /**
     * The Context from the first call is kept; later calls return the existing object and ignore
     * their argument.
     */
    public AppPrefs getDatabaseUtilsInstance(Context context) {
        if (databaseUtils == null) {
            databaseUtils = new AppPrefs(context);
        }
        return databaseUtils;
    }

    public Gson getGsonInstance() {
        if (gson == null) {
            GsonBuilder builder = new GsonBuilder();
            // Only @Expose fields are written or read, so in this class only the list object and
            // the edit id would serialize; NaN and infinities are allowed, and parsing is lenient.
            gson = builder.excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().setLenient().create();
        }
        return gson;
    }

    public JsonListObj getMultiPageJsonList() {
        return multiPageJsonList;
    }

    public BusinessCardRepository getReEditDAOInstance(Context context) {
        if (reEditDAO == null) {
            reEditDAO = new BusinessCardRepository(context);
        }

        return reEditDAO;

    }

    public int getReEditId() {
        return reEditId;
    }

    public void setMultiPageJsonList(JsonListObj multiPageJsonList) {
        this.multiPageJsonList = multiPageJsonList;
    }

    public void setReEditId(int reEditId) {
        this.reEditId = reEditId;
    }
}
