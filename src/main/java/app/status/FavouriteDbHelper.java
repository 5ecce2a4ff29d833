/*
 * Opens the app's local SQLite database at version 1 and keeps one table of status rows, each with
 * an id, title, image and favourite flag, all stored as text. onCreate builds that table from
 * createTableSql the first time the database is made, and markUnfavourite clears the flag for one
 * id.
 */
package app.status;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavouriteDbHelper extends SQLiteOpenHelper {


    public static String tableName = "favstatus";
    public static String columnId = "id";
    public static String columnTitle = "itemtitle";
    public static String columnImage = "itmeimage";
    public static String columnFav = "favstatus";
    /**
     * Built once when the class loads, so changing the public name fields afterwards does not
     * change this statement.
     */
    public static String createTableSql = "CREATE TABLE "
            + tableName + "("
            + columnId    + " TEXT, "
            + columnTitle + " TEXT, "
            + columnImage + " TEXT, "
            + columnFav    + " TEXT) ";
    public FavouriteDbHelper(Context context) {
        super(context, "Mahakal.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void markUnfavourite(String id) {

        // The table and column names are written out here rather than read from the fields. Every
        // row whose id matches is set to '0', and an id with no row changes nothing.
        getWritableDatabase().execSQL(" UPDATE favstatus SET favstatus ='0' WHERE id = ?", new Object[]{id});
    }

}
