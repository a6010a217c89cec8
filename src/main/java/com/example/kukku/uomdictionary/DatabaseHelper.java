/*
 * Ships a prebuilt SQLite dictionary as an app asset and serves lookups from it. checkDataBase
 * tests whether the copy already sits in the app's database folder. createdatabase, run by
 * MyService, copies the asset there when it is missing, and onUpgrade copies it again when the
 * stored version is older. Lookups pick a per-letter table from the word's first character with
 * gettable and return at most ten rows through fetchdata (prefix match) or fetchdata1 (exact
 * match). myDataBase is a second, read-only handle opened by OpenDataBase for search and query,
 * separate from the one SQLiteOpenHelper manages.
 */
package com.example.kukku.uomdictionary;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static String DB_path,Databasename="UomDictionaryDB.sqlite";
    private SQLiteDatabase myDataBase;
    public final Context myContext;

    public DatabaseHelper(Context context) {
        // Version 4 is compared against the version stored in the file; when the stored one is
        // lower, opening through this helper calls onUpgrade.
        super(context, Databasename, null, 4);
        this.myContext = context;
        // DB_path is static and every constructor rewrites it. It is the folder where
        // SQLiteOpenHelper opens Databasename, so the copy and the helper use one file.
        DB_path = context.getDatabasePath(Databasename).getParent() + "/";
        Log.e("Path 1", DB_path);
    }

    public void createdatabase() throws IOException {
        // Writes status text into the splash screen's static TextView, so startup must have
        // assigned tw before this runs.
        startup.tw.setText("Creating Database");
        boolean dbExist = checkDataBase();
        if (dbExist) {
            startup.tw.setText("Database Already Exist!");
        } else {
            // Opening through the helper first creates an empty database file, and with it the
            // databases folder, so the FileOutputStream in copyDataBase has a directory to write
            // into; the copy then overwrites that file.
            this.getReadableDatabase();
            try {
                this.copyDataBase();
            } catch (IOException e) {
                // A failed copy is turned into an unchecked Error, so callers' IOException
                // handlers never see it.
                throw new Error("error copying db");
            }
        }
    }

    public boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_path + Databasename;
            // Opening read-only throws SQLiteException when no valid database file exists, leaving
            // checkDB null; the handle is only a probe and is closed right after.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database does not exist yet
        }
        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }

    public void copyDataBase() throws IOException {
        // Copies the asset byte for byte onto the path SQLiteOpenHelper uses, replacing any file
        // already there.
        InputStream myInput = myContext.getAssets().open(Databasename);
        String outFileName = DB_path + Databasename;
        OutputStream myOutput = new FileOutputStream(outFileName);
        int size = 100;
        byte[] buffer = new byte[size];
        int length;
        // read returns -1 at end of stream, which stops the loop; each pass writes only the bytes
        // actually read, at most 100.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void OpenDataBase() throws SQLException {
        String myPath = DB_path + Databasename;
        // Closing the previous handle first lets search call this on every lookup without piling
        // up open connections.
        if (myDataBase != null)
            myDataBase.close();
        myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        if (myDataBase != null)
            myDataBase.close();
        // Closes both handles: the one opened by OpenDataBase and any one the base helper opened
        // for fetchdata.
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        if (newVer > oldVer) {
            try {
                // Overwrites the on-device database with the asset whenever the stored version is
                // older, discarding what the old file held; a failed copy is only printed.
                copyDataBase();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public Cursor query(String table, String[] column, String selection, String[] SelectionArgs, String groupBy, String having, String orderBy){
        return myDataBase.query("first",null,null,null,null,null,null);
    }

    /**
     * Maps the first character, ignoring case, to one of 26 tables: 'a' gives take1 and 'z' gives
     * take26, so "Kiwi" gives take11. Empty input, digits, punctuation and any other character
     * fall through to take1.
     */
    protected String gettable(String str){
        if (str.length()>0){
        if(str.charAt(0) == 'a' || str.charAt(0) == 'A')
        {
            return "take1";
        }
        else if (str.charAt(0) == 'b' || str.charAt(0) == 'B')
            return "take2";
        else if (str.charAt(0) == 'c' || str.charAt(0) == 'C')
            return "take3";
        else if (str.charAt(0) == 'd' || str.charAt(0) == 'D')
            return "take4";
        else if (str.charAt(0) == 'e' || str.charAt(0) == 'E')
            return "take5";
        else if (str.charAt(0) == 'f' || str.charAt(0) == 'F')
            return "take6";
        else if (str.charAt(0) == 'g' || str.charAt(0) == 'G')
            return "take7";
        else if (str.charAt(0) == 'h' || str.charAt(0) == 'H')
            return "take8";
        else if (str.charAt(0) == 'i' || str.charAt(0) == 'I')
            return "take9";
        else if (str.charAt(0) == 'j' || str.charAt(0) == 'J')
            return "take10";
        else if (str.charAt(0) == 'k' || str.charAt(0) == 'K')
            return "take11";
        else if (str.charAt(0) == 'l' || str.charAt(0) == 'L')
            return "take12";
        else if (str.charAt(0) == 'm' || str.charAt(0) == 'M')
            return "take13";
        else if (str.charAt(0) == 'n' || str.charAt(0) == 'N')
            return "take14";
        else if (str.charAt(0) == 'o' || str.charAt(0) == 'O')
            return "take15";
        else if (str.charAt(0) == 'p' || str.charAt(0) == 'P')
            return "take16";
        else if (str.charAt(0) == 'q' || str.charAt(0) == 'Q')
            return "take17";
        else if (str.charAt(0) == 'r' || str.charAt(0) == 'R')
            return "take18";
        else if (str.charAt(0) == 's' || str.charAt(0) == 'S')
            return "take19";
        else if (str.charAt(0) == 't' || str.charAt(0) == 'T')
            return "take20";
        else if (str.charAt(0) == 'u' || str.charAt(0) == 'U')
            return "take21";
        else if (str.charAt(0) == 'v' || str.charAt(0) == 'V')
            return "take22";
        else if (str.charAt(0) == 'w' || str.charAt(0) == 'W')
            return "take23";
        else if (str.charAt(0) == 'x' || str.charAt(0) == 'X')
            return "take24";
        else if (str.charAt(0) == 'y' || str.charAt(0) == 'Y')
            return "take25";
        else if (str.charAt(0) == 'z' || str.charAt(0) == 'Z')
            return "take26";
    }
    return "take1";
    }

    private Vector<Object> searchResultVec;
    private String searchToken;
    /**
     * Collects every Column1 value of TextTable that contains token anywhere, so "ran" matches
     * "orange". Any exception is printed and the rows gathered so far are returned, so an error
     * shows up as fewer or no results.
     */
    public Vector<Object> search(String token) {
        searchResultVec = new Vector<Object>();
        searchToken = token;
        try {
            OpenDataBase();
            Cursor cursor = myDataBase.query("TextTable",
                    new String[] { "Column1" },
                    "Column1 like ?", new String[] { "%" + token + "%" }, null, null, null);

            // loop through the rows
            if (cursor.moveToFirst()) {
                do {
                    searchResultVec.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        catch (Exception ex) {
            System.out.println("DatabaseHelper.search()- : ex " + ex.getClass() + ", " + ex.getMessage());
        }
        return searchResultVec;
    }

    public Cursor fetchdata(String token)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Only the table name is spliced into the SQL, and it always comes from gettable's fixed
        // set; the typed text is bound as a parameter.
        String qry = "SELECT * FROM " + gettable(token) + " WHERE _id LIKE ?";
        String lim = " LIMIT 10 ";
        String query = qry + lim;
        // token + "%" makes a prefix match: "app" matches "apple" and "application", capped at ten
        // rows, and an empty token matches every row of take1. The caller owns the cursor and must
        // close it.
        Cursor res=db.rawQuery(query,new String[] { token + "%" });
        return res;
    }

    public Cursor fetchdata1(String token)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        // Same table choice as fetchdata but equality on _id, so only the exact word matches.
        String qry = "SELECT * FROM " + gettable(token) + " WHERE _id = ?";
        String lim = " LIMIT 10 ";
        String query = qry + lim;
        Cursor res=db.rawQuery(query,new String[] { token });
        return res;
    }
}
