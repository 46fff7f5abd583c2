package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's database: the audio recordings table and the purchased items table. One shared
 * instance is made at start; the audio picker opens its own helper on the same file.
 */
public final class RecordingDatabase extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "story_maker.db";
    public static final int DATABASE_VERSION = 1;
    public static RecordingDatabase instance;

    public RecordingDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static void initialize(Context context) {
        if (instance == null) {
            instance = new RecordingDatabase(context.getApplicationContext());
        }
    }

    public static RecordingDatabase getInstance() {
        return instance;
    }

    /** Opens the database once so its tables are made before first use. */
    public static void prepare() {
        instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS Recording_table(ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,TITLE TEXT,PATH TEXT,DURATION TEXT,CREATE_TIME TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS tbl_purchase_items(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,catalog_id INTEGER,item_type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }
}
