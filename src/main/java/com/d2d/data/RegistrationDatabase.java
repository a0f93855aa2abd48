/*
 * Stores user registration records in a database created on the device rather than in the bundled
 * asset file. onCreate makes the Registration table the first time the file is opened,
 * saveRegistration inserts one row per call, and getRegistrations reads every row back into
 * Registration objects.
 */
package com.d2d.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.d2d.model.Registration;

import java.util.ArrayList;

public class RegistrationDatabase extends SQLiteOpenHelper {

    @SuppressLint("SdCardPath")
    public RegistrationDatabase(Context context) {
        // Opens version 1 of acpc_registration.db, a file separate from the shared asset database
        // that the other helpers open.
        super(context, "acpc_registration.db", null, 1);
    }

    @SuppressLint("NewApi")
    public void saveRegistration(String imei, String name, String mobile, String email, String city, String storeDate) {
        // Each call opens a writable handle and closes it after the single insert.
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("Serial", "1");
        values.put("IMEI", imei);
        values.put("Name", name);
        values.put("Mobile", mobile);
        values.put("Email", email);
        values.put("City", city);
        values.put("StoreDate", storeDate);
        values.put("Remarks", "nothing");

        db.insert("Registration", null, values);
        db.close();
    }

    public ArrayList<Registration> getRegistrations() {
        ArrayList<Registration> registrations = new ArrayList<Registration>();

        SQLiteDatabase db = this.getReadableDatabase();

        String sql = "select * from Registration";
        Cursor c = db.rawQuery(sql, null);

        // Logs the row count before reading; an empty table returns an empty list.
        Log.d("Rajkot", c.getCount() + "");

        if (c.moveToFirst()) {
            do {
                Registration registration = new Registration();
                // Every column goes through toString(), so each stored field, including Serial
                // read as text, must be non-null.
                registration.setSerial(c.getString(c.getColumnIndex("Serial")).toString());
                registration.setImei(c.getString(c.getColumnIndex("IMEI")).toString());
                registration.setName(c.getString(c.getColumnIndex("Name")).toString());
                registration.setMobile(c.getString(c.getColumnIndex("Mobile")).toString());
                registration.setEmail(c.getString(c.getColumnIndex("Email")).toString());
                registration.setCity(c.getString(c.getColumnIndex("City")).toString());
                registration.setStoreDate(c.getString(c.getColumnIndex("StoreDate")).toString());
                registration.setRemarks(c.getString(c.getColumnIndex("Remarks")).toString());
                registrations.add(registration);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return registrations;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the file does not exist yet. With the version fixed at 1 and an
        // empty onUpgrade, changes to this schema do not reach a device that already has the file.
        String sql = "create table Registration(Serial integer primary key autoincrement, IMEI text, Name text, Mobile text, Email text, City text, StoreDate text, Remarks text);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
    }

}
