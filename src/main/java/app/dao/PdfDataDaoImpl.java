/*
 * Stores PdfData rows in pdf_data, using Room's runtime classes with the SQL written out. The
 * constructor builds an insertion adapter, an update adapter and a shared delete-by-id statement.
 * Insert fills placeholders 2–8 and update fills 1–7, both through bindColumns, which fixes one
 * column order for both. Each write runs in its own transaction, and every read goes through the
 * private query helper. All calls block the calling thread and refuse to run during a suspending
 * Room transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sysalor.datasource.pdf.bean.PdfData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * PdfDataDao over AppDatabase's pdf_data table, written the way Room's compiler writes DAOs.
 */
public final class PdfDataDaoImpl implements PdfDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PdfData> __insertionAdapterOfPdfData;

  private final EntityDeletionOrUpdateAdapter<PdfData> __updateAdapterOfPdfData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public PdfDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPdfData = new EntityInsertionAdapter<PdfData>(__db) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh row id. A PdfData with id 0
        // becomes a new row, while one with id 7 replaces row 7 through INSERT OR REPLACE.
        return "INSERT OR REPLACE INTO `pdf_data` (`id`,`path`,`pathUri`,`pdfPageCount`,`pdfThumbnailPath`,`pdfName`,`createTime`,`hasPwd`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PdfData value) {
        // The id takes placeholder 1, and bindColumns then fills 2 through 8 in the column order
        // above.
        stmt.bindLong(1, value.getId());
        bindColumns(stmt, value, 2);
      }
    };
    this.__updateAdapterOfPdfData = new EntityDeletionOrUpdateAdapter<PdfData>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT cancels the statement and throws on a constraint clash. The WHERE id is the
        // eighth placeholder, after the seven data columns.
        return "UPDATE OR ABORT `pdf_data` SET `path` = ?,`pathUri` = ?,`pdfPageCount` = ?,`pdfThumbnailPath` = ?,`pdfName` = ?,`createTime` = ?,`hasPwd` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PdfData value) {
        // The seven data columns start at placeholder 1 and the id goes in 8. An id with no row
        // updates nothing.
        bindColumns(stmt, value, 1);
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM pdf_data WHERE id = ?";
      }
    };
  }

  /**
   * This is the one place that holds the column order for both adapters: path, pathUri,
   * pdfPageCount, pdfThumbnailPath, pdfName, createTime, hasPwd. first is 2 for insert and 1 for
   * update.
   */
  private static void bindColumns(SupportSQLiteStatement stmt, PdfData value, int first) {
    stmt.bindString(first, value.getPath());
    stmt.bindString(first + 1, value.getPathUri());
    stmt.bindLong(first + 2, value.getPdfPageCount());
    stmt.bindString(first + 3, value.getPdfThumbnailPath());
    stmt.bindString(first + 4, value.getPdfName());
    stmt.bindLong(first + 5, value.getCreateTime());
    // hasPwd is stored as 1 or 0, and query reads any nonzero value back as true.
    stmt.bindLong(first + 6, value.getHasPwd() ? 1 : 0);
  }

  @Override
  public long insert(PdfData pdfData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is the row id SQLite used, which is a new one when id was 0. The return happens
      // inside try, but finally still ends the transaction before the caller gets the value.
      long _result = __insertionAdapterOfPdfData.insertAndReturnId(pdfData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PdfData pdfData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one object. If it throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back.
      __updateAdapterOfPdfData.handle(pdfData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so it returns to
    // reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    _stmt.bindLong(1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteByIds(List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // This builds one placeholder per id. For ids [3, 5, 9] it gives DELETE FROM pdf_data WHERE id
    // IN (?,?,?), with 3, 5 and 9 bound at 1, 2 and 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM pdf_data WHERE id IN (");
    // With an empty list the clause becomes IN (), which SQLite accepts and which deletes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    // The statement is compiled on each call, because its SQL text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (Long _item : ids) {
      // Bind indexes start at 1 and follow the order of the list.
      _stmt.bindLong(_argIndex++, _item);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PdfData> queryAll(boolean ascending) {
    // The direction cannot be a bound parameter, so the method picks between two fixed strings.
    final String _sql = ascending
        ? "SELECT * FROM pdf_data ORDER BY createTime ASC"
        : "SELECT * FROM pdf_data ORDER BY createTime DESC";
    return query(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public List<PdfData> search(String keyword) {
    // The keyword is bound rather than spliced, and wrapped in % on both sides. "tax" matches "My
    // Tax Notes" because SQLite LIKE ignores ASCII case. An empty keyword matches every non-null
    // name, and % or _ inside the keyword act as wildcards.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pdf_data WHERE pdfName LIKE '%' || ? || '%' ORDER BY createTime ASC", 1);
    _statement.bindString(1, keyword);
    return query(_statement);
  }

  @Override
  public PdfData findByPath(String path) {
    // LIMIT 1 caps the result at one row, so the method gives that row or null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM pdf_data WHERE path = ? LIMIT 1", 1);
    _statement.bindString(1, path);
    final List<PdfData> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<PdfData> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, not copied, and the query runs synchronously on the calling
    // thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once. A missing column throws IllegalArgumentException
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfPathUri = CursorUtil.getColumnIndexOrThrow(_cursor, "pathUri");
      final int _cursorIndexOfPdfPageCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfPageCount");
      final int _cursorIndexOfPdfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfThumbnailPath");
      final int _cursorIndexOfPdfName = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfName");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfHasPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPwd");
      // The list is sized to the row count, and no rows gives an empty list, never null.
      final List<PdfData> _result = new ArrayList<PdfData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new PdfData(
            _cursor.getLong(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfPath),
            _cursor.getString(_cursorIndexOfPathUri),
            _cursor.getInt(_cursorIndexOfPdfPageCount),
            _cursor.getString(_cursorIndexOfPdfThumbnailPath),
            _cursor.getString(_cursorIndexOfPdfName),
            _cursor.getLong(_cursorIndexOfCreateTime),
            _cursor.getInt(_cursorIndexOfHasPwd) != 0));
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released in finally, even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No TypeConverter is needed, because every column is a string or a number.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
