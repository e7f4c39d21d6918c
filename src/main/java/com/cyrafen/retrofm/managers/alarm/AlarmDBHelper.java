/*
 * Keeps one alarm in the SQLite table "alarm" and reads rows back as AlarmModel objects.
 * getInstance hands out a single shared helper. putToDataBase turns the model into ContentValues
 * under the fixed row id 999, then updates that row if it exists or inserts it otherwise. Reads go
 * through populateModel. Repeat days travel as a comma-joined list of eight "true"/"false" words.
 * A schema version change drops the table, so the stored alarm is lost.
 */
package com.cyrafen.retrofm.managers.alarm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class AlarmDBHelper extends SQLiteOpenHelper {

    // private constructor
    private AlarmDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static AlarmDBHelper instance;

    /**
     * The first caller's Context is kept inside the single instance for its whole lifetime. Any
     * Context passed on later calls is ignored.
     */
    public static AlarmDBHelper getInstance(Context context) {
        if(instance == null)
            instance = new AlarmDBHelper(context);
        return instance;
    }

    /**
     * Raising this value makes onUpgrade run on existing installs, which wipes the stored alarm.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "alarmclock.db";
    private static final String SQL_CREATE_ALARM =
            "CREATE TABLE alarm (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "name TEXT," +
                    "hour INTEGER," +
                    "minute INTEGER," +
                    "days TEXT," +
                    "weekly BOOLEAN," +
                    "tone TEXT," +
                    "enabled BOOLEAN," +
                    "retrofm TEXT )";

    private static final String SQL_DELETE_ALARM =
            "DROP TABLE IF EXISTS alarm";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_ALARM);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The table is dropped before onCreate rebuilds it, so no rows survive an upgrade.
        db.execSQL(SQL_DELETE_ALARM);
        onCreate(db);
    }

    /**
     * Columns are looked up by name, so column order in the table does not matter. Boolean columns
     * count as true for any nonzero value.
     */
    private AlarmModel populateModel(Cursor c){
        AlarmModel model = new AlarmModel();
        model.id = (int) c.getLong(c.getColumnIndex("_id"));
        model.timeHour = c.getInt(c.getColumnIndex("hour"));
        model.timeMinute = c.getInt(c.getColumnIndex("minute"));
        model.repeatWeekly = c.getInt(c.getColumnIndex("weekly")) != 0;
        model.isEnabled = c.getInt(c.getColumnIndex("enabled")) != 0;
        model.station = c.getString(c.getColumnIndex("tone"));
        String days = c.getString(c.getColumnIndex("days"));
        // String.split drops trailing empty strings, so the trailing comma written by
        // populateContent still yields exactly eight parts.
        String[] daysSplitted = days.split(",");
        for (int j = 0; j < daysSplitted.length; j++) {
            // Any word other than "false" marks the day as set. For example,
            // "false,true,false,false,false,false,false,false," sets only index 1, which is
            // SUNDAY.
            model.setRepeatingDay(j, !daysSplitted[j].equals("false"));
        }
        return model;
    }

    private ContentValues populateContent(AlarmModel model){
        ContentValues values = new ContentValues();
        // only one alarm is stored, always under id 999
        values.put("_id", 999);
        values.put("hour", model.timeHour);
        values.put("minute", model.timeMinute);
        values.put("weekly", model.repeatWeekly);
        // Both flags are read back in populateModel with getInt() != 0.
        values.put("enabled", model.isEnabled ? 1 : 0);
        values.put("tone", model.station);
        String dayString = "";
        // All eight slots are written, including index 0, and each is followed by a comma. A
        // Sunday-only alarm becomes "false,true,false,false,false,false,false,false,".
        for(int i = 0; i < 8; ++i) {
            dayString += model.getRepeatingDay(i) + ",";
        }
        values.put("days", dayString);
        return values;
    }

    /**
     * The result is the updated row count (1) after an update, the new row id (999) after an
     * insert, or -1 if the insert fails. The existence check and the write are separate database
     * calls.
     */
    public long putToDataBase(AlarmModel model){
        ContentValues cv = populateContent(model);
        boolean isExist = isExistRow(999);
        long res = -1;
        SQLiteDatabase db = this.getWritableDatabase();
        if(isExist){
            res = db.update("alarm", cv,"_id = ?", new String[]{String.valueOf(999)});
        } else {
            res = db.insert("alarm",null,cv);
        }
        return res;
    }

    /**
     * Returns null when no row has this id. The id is a long, so concatenating it yields only
     * digits in the SQL. The cursor is closed in finally even if reading fails.
     */
    public AlarmModel getAlarm(long id){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM " + "alarm" + " WHERE " + "_id" + " = " + id;
        Cursor c = null;
        AlarmModel res = null;
        try {
            c = db.rawQuery(query, null);
            if (c.moveToNext()) {
                res = populateModel(c);
            }
        } finally {
            if (c != null)
                c.close();
        }
        return res;
    }

    /**
     * Returns an empty list when the table has no rows. Because writes always use id 999, the list
     * holds at most one alarm.
     */
    public List<AlarmModel> getAlarms(){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM alarm";
        List<AlarmModel> res = new ArrayList<>();
        Cursor c = null;
        try {
            c = db.rawQuery(query, null);
            while (c.moveToNext()) {
                res.add(populateModel(c));
            }
        } finally {
            if (c != null)
                c.close();
        }
        return res;
    }

    /**
     * Only the presence of a matching row matters, so no column is read.
     */
    private boolean isExistRow(int id){
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT * FROM alarm WHERE _id = " + id;
        Cursor c = null;
        boolean res = false;
        try {
            c = db.rawQuery(query, null);
            if (c.moveToNext()) {
                res = true;
            }
        } finally {
            if (c != null)
                c.close();
        }
        return res;
    }
}
