/*
 * Keeps show records in the animes table of the local Fav.db database through SQLiteOpenHelper.
 * AddAnime writes one row from an animesTable object's getters, DeleteAnime removes rows by table
 * name, numberOfRows counts them, and getAllAnimes reads every row back into TotalModel objects.
 * The numeric fields other than SID sit in text columns and are parsed back with Integer.parseInt,
 * so each must hold a decimal integer string when read.
 */
package brivodor.com.baraem;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class XCSQLite extends SQLiteOpenHelper
{
    XCSQLite(Context context) {
        // Schema version 1; SQLiteOpenHelper calls onCreate only when Fav.db does not exist yet.
        super(context, DATABASE_NAME, null, 1);
    }

    public static final String DATABASE_NAME = "Fav.db";
    public static final String TABLE_NAME = "animes";

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SID is an integer primary key, so SQLite fills it from the rowid when an insert leaves
        // it out, as AddAnime does.
        db.execSQL(
                "create table animes " +
                        "(SID integer primary key, Title text, Total text, STableName text,Icon text, SType text,SPoster text, SSeasonBased text, SSeasons text)"
        );
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
    }


    public boolean AddAnime (animesTable model)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("Title", model.getTitle());
        contentValues.put("Total", model.getTotal());
        contentValues.put("STableName", model.getTableName());
        contentValues.put("Icon", model.getIcon());
        contentValues.put("SType", model.getType());
        contentValues.put("SPoster", model.getPoster());
        contentValues.put("SSeasonBased", model.getSeasonBased());
        contentValues.put("SSeasons", model.getSeasons());

        // The row id that insert returns, which is -1 on failure, is not read, and the method
        // returns true whatever it is.
        db.insert("animes", null, contentValues);

        return true;
    }

    public boolean DeleteAnime (String table)
    {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every row whose STableName matches. The column has no unique constraint, so this
        // can remove several rows or none.
        db.delete("animes", "STableName = ? ", new String[] { table });

        return true;
    }

    public int numberOfRows()
    {
        SQLiteDatabase db = this.getReadableDatabase();

        // queryNumEntries returns a long, which is narrowed to int here.
        return (int) DatabaseUtils.queryNumEntries(db, "animes");
    }

    public ArrayList<TotalModel> getAllAnimes()
    {
        ArrayList<TotalModel> tmp = new ArrayList<TotalModel>();
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor res =  db.rawQuery( "select * from animes", null );

        // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        res.moveToFirst();


        while(res.isAfterLast() == false)
        {
            TotalModel model = new TotalModel();

            model.setSID(Integer.parseInt(res.getString(res.getColumnIndex("SID"))));
            model.setTitle(res.getString(res.getColumnIndex("Title")));
            // Total, SSeasonBased and SSeasons were put as ints into text columns; parseInt turns
            // the stored digits back, and a null column value throws NumberFormatException.
            model.setTotal(Integer.parseInt(res.getString(res.getColumnIndex("Total"))));
            model.setSTableName(res.getString(res.getColumnIndex("STableName")));
            model.setIcon(res.getString(res.getColumnIndex("Icon")));
            model.setSType(res.getString(res.getColumnIndex("SType")));
            model.setSPoster(res.getString(res.getColumnIndex("SPoster")));
            model.setSSeasonBased(Integer.parseInt(res.getString(res.getColumnIndex("SSeasonBased"))));
            model.setSSeasons(Integer.parseInt(res.getString(res.getColumnIndex("SSeasons"))));



            tmp.add(model);
            res.moveToNext();
        }

        res.close();
        return tmp;
    }
}
