/*
 * Opens the "call" database through CallHelper and looks up rows by number and country code.
 * open() must run first, because queryCall uses the database field that it sets.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CallDatabase {
  public SQLiteDatabase database;
  public CallHelper callHelper;

  public CallDatabase(Context context) {
    this.callHelper = new CallHelper(context);
  }

  public Cursor queryCall(String number, String countryCode){
    Cursor cursor = null;
    try {
      // number and country code are bound as arguments instead of being spliced into the SQL
      cursor = this.database.rawQuery("select  *  from call where number=? and countrycode=?",
          new String[]{String.valueOf(number), String.valueOf(countryCode)});
      // The returned cursor already points at the first matching row. With no match, it sits past
      // the end, so callers must check its position or count.
      if (cursor != null)
        cursor.moveToNext();
      return cursor;

    } catch (Exception exception) {
      exception.toString();
      throw exception;
    }
  }

  public CallDatabase open() {
    try {
      // The directly opened handle is kept in the helper so that the helper's close() shuts it.
      this.callHelper.database = SQLiteDatabase.openDatabase(CallHelper.dataPath + "call", null, SQLiteDatabase.CREATE_IF_NECESSARY);
      this.callHelper.close();
      this.database = this.callHelper.getReadableDatabase();
      return this;

    } catch (Exception exception) {
      exception.toString();
      throw exception;
    }
  }
}
