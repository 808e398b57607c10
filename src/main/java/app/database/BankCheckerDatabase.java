package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BankCheckerDatabase {
  public SQLiteDatabase database;
  public String databasePath;
  public BankCheckerHelper bankHelper;

  public BankCheckerDatabase(Context context) {
    this.bankHelper = new BankCheckerHelper(context);
  }

  public BankCheckerDatabase open() {
    try {
      // The directly opened handle is kept in the helper's field, and the helper's close() shuts
      // it. Queries go through the readable database that the helper returns.
      this.bankHelper.database = SQLiteDatabase.openDatabase(BankCheckerHelper.dataPath + "bank_checker.db", null, SQLiteDatabase.CREATE_IF_NECESSARY);
      this.bankHelper.close();
      this.database = this.bankHelper.getReadableDatabase();
      return this;

    } catch (Exception exception) {
      exception.toString();
      throw exception;
    }
  }
}
