package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util.text.builder.PathBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CallHelper extends SQLiteOpenHelper {
  /**
   * This is shared by every instance and only set by the constructor. It stays empty until a
   * helper has been created.
   */
  public static String dataPath = "";
  public SQLiteDatabase database;
  public final Context context;

  public CallHelper(Context context) {
    super(context, "call", null, 1);
    dataPath = PathBuilder.create("/data/data/").append(context.getPackageName()).append("/databases/").toString();
    this.context = context;
  }

  //method: copy the data base from assets directory
  public final void copyDatabase() throws IOException {
    InputStream myInput = this.context.getAssets().open("call");
    // Path to the database file
    String outFileName = dataPath + "call";
    //Open the database file as the output stream
    FileOutputStream myOutput = new FileOutputStream(outFileName);
    //transfer bytes from the inputfile to the outputfile
    byte[] buffer = new byte[63];
    int length;
    while ((length = myInput.read(buffer)) > 0) {
      myOutput.write(buffer, 0, length);
    }
    //Close the streams
    myOutput.flush();
    myOutput.close();
    myInput.close();
  }

  /**
   * If the file is missing, an empty database is opened and closed first so the path exists. The
   * asset copy then runs whether or not the file was already there, so an existing file is
   * replaced on each call.
   */
  public void ensureDatabase() {
    String db_name = dataPath + "call";
    //check whether database already exists or not
    File file = new File(db_name);
    if (!file.exists()) {
      this.getReadableDatabase();
      this.close();
    }

    try {
      copyDatabase();

    } catch (IOException e) {
      // Any copy failure becomes an unchecked Error, so callers get no checked exception to
      // handle.
      throw new Error("ErrorCopyingDataBase");
    }
  }

  @Override
  public void close() {
    // This closes the handle that open() stored directly, as well as the one the base class
    // manages.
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
