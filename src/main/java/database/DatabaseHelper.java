package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The favourites table: one row per collected app, one text column per name of the column enum
 * (android.support.v4.media.FavoriteAppTableColumn). Rows are found by their URL column.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int VERSION = 1;
    private static final String URL_COLUMN = android.support.v4.media.FavoriteAppTableColumn.columnToString(2);

    /**
     * The table's name as an SQL identifier, quoted: the name itself is a hidden string of the
     * app, so it may be empty.
     */
    public final String tableName = quote("");

    public DatabaseHelper(Context context) {
        super(context, DatabaseHelper.class.getName(), null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Hidden column names can coincide, so each distinct name becomes one column.
        Set<String> columns = new LinkedHashSet<>();
        for (int column : android.support.v4.media.FavoriteAppTableColumn._values()) {
            columns.add(android.support.v4.media.FavoriteAppTableColumn.columnName(column));
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName)
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (String column : columns) {
            sql.append(", ").append(quote(column)).append(" TEXT");
        }
        db.execSQL(sql.append(')').toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(db);
    }

    /** Removes the collected item with this URL. */
    public void deleteItem(String url) {
        deleteByUrl(url);
    }

    /** Removes every row whose URL column equals url. */
    public void deleteByUrl(String url) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(tableName, quote(URL_COLUMN) + " = ?", new String[]{url});
        db.close();
    }

    private static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }
}
