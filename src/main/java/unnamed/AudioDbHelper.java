/*
 * Creates and opens the SQLite file for the audio table, whose rows hold a title, artist, data,
 * duration and url as text under an autoincrement integer id.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AudioDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "audio.db";
    public static final int DATABASE_VERSION = 1;

    public AudioDbHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        AnimationBase.trace();
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        AnimationBase.trace();
        database.execSQL("CREATE TABLE AUDIO_TABLE(ID INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,TITLE TEXT,ARTIST TEXT,DATA TEXT,DURATION TEXT,URL TEXT)");
        AnimationBase.trace();
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Any version change drops the table and rebuilds it empty, so stored rows are discarded
        // rather than migrated.
        database.execSQL("DROP TABLE IF EXISTS AUDIO_TABLE");
        onCreate(database);
    }
}
