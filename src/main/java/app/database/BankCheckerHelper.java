/*
 * Wraps the app's "bank_checker.db" in an SQLiteOpenHelper and can seed it from an asset of the
 * same name. The constructor fills the static dataPath, which both copyDatabase() and
 * BankCheckerDatabase.open() use to build file paths, so a helper must be constructed before
 * either of them runs.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.text.builder.PathBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BankCheckerHelper extends SQLiteOpenHelper {
  /**
   * Static and overwritten by every constructor, so it stays empty until the first helper is
   * built.
   */
  public static String dataPath = "";
  public SQLiteDatabase database;
  public final Context context;

  public BankCheckerHelper(Context context) {
    super(context, "bank_checker.db", null, 1);
    dataPath = PathBuilder.create("/data/data/").append(context.getPackageName()).append("/databases/").toString();
    this.context = context;
  }

  public void copyDatabase() throws IOException {
    String dbPath = dataPath + "bank_checker.db";
    if (!new File(dbPath).exists()) {
      // Opening the database through the helper makes the databases directory and file exist.
      // onCreate adds nothing, so the asset copy below overwrites an empty file.
      SQLiteDatabase readableDatabase = getReadableDatabase();
      if (readableDatabase.isOpen()) {
        readableDatabase.close();
      }
      InputStream inputStream = this.context.getAssets().open("bank_checker.db");
      FileOutputStream fileOutputStream = new FileOutputStream(dataPath + "bank_checker.db");
      byte[] buffer = new byte[63];
      while (true) {
        int length = inputStream.read(buffer);
        // read returns -1 at the end of the stream, which ends the copy and closes both streams.
        if (length <= 0) {
          fileOutputStream.flush();
          fileOutputStream.close();
          inputStream.close();
          return;
        }
        fileOutputStream.write(buffer, 0, length);
      }
    }
  }

  @Override
  public void close() {
    // Closes the handle opened directly by the database class before the helper closes its own
    // cached one.
    if (database != null) {
      this.database.close();
    }
    super.close();
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }
}
