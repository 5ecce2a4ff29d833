/*
 * Activity that lists favourite statuses vertically. onCreate queries FavouriteDbHelper's table
 * for rows whose flag is the string 1 and turns each row into a StatusEntry from its id, title and
 * image columns. It then closes the cursor and the helper, and hands the filled list to a
 * StatusAdapter.
 */
package com.obraro.mahakal_status;

import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.FavouriteDbHelper;
import app.status.StatusAdapter;
import app.status.StatusEntry;

import java.util.ArrayList;

/**
 * Lists the favourite statuses: the rows of the favstatus table whose favstatus is '1'.
 */
public class Favriot extends AppCompatActivity {
    public RecyclerView recyclerView;
    public ArrayList<StatusEntry> favouriteList;
    public StatusAdapter statusAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favriot);
        recyclerView = (RecyclerView)findViewById(R.id.listfav);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        favouriteList = new ArrayList<>();
        FavouriteDbHelper dbHelper = new FavouriteDbHelper(this);
        // The flag is bound as the string 1 because the table stores it as text, as the tests' '1'
        // and '0' queries show.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT * FROM " + FavouriteDbHelper.tableName
                + " WHERE " + FavouriteDbHelper.columnFav + " = ?", new String[]{"1"});
        try {
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing;
                // the finally block still closes the cursor and the helper.
                favouriteList.add(new StatusEntry(cursor.getString(cursor.getColumnIndexOrThrow(FavouriteDbHelper.columnId)),
                        cursor.getString(cursor.getColumnIndexOrThrow(FavouriteDbHelper.columnTitle)),
                        cursor.getString(cursor.getColumnIndexOrThrow(FavouriteDbHelper.columnImage))));
            }
        } finally {
            // The cursor is closed before the helper whose database produced it.
            cursor.close();
            dbHelper.close();
        }
        // The adapter receives the list only after it is fully read and the database is closed.
        statusAdapter = new StatusAdapter(this, favouriteList);
        recyclerView.setAdapter(statusAdapter);
    }
}
