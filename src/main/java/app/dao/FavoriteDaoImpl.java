/*
 * Maps Favorite objects to and from tab_favorite, using hand-written SQL on Room's runtime
 * classes. The constructor builds one insertion adapter and one shared delete statement that every
 * call reuses. Each write runs in its own transaction. Both reads go through the private query
 * helper, which maps columns by name and then closes its cursor and releases its statement. Every
 * method blocks the calling thread and refuses to run while a suspending Room transaction is
 * active.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.sysalor.datasource.pdf.bean.Favorite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * FavoriteDao over AppDatabase's tab_favorite table, written the way Room's compiler writes DAOs.
 */
public final class FavoriteDaoImpl implements FavoriteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPath;

  public FavoriteDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
      @Override
      protected String createQuery() {
        // Because the table is keyed by path, inserting a stored path again replaces that row,
        // name and both times included, instead of failing.
        return "INSERT OR REPLACE INTO `tab_favorite` (`path`,`name`,`create_time`,`favorite_time`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Favorite value) {
        // Only name is checked for null, and a null name is stored as SQL NULL. path is bound as
        // given.
        stmt.bindString(1, value.getPath());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getCreateTime());
        // The two times go into placeholders 3 and 4, matching the column list of the INSERT.
        stmt.bindLong(4, value.getFavoriteTime());
      }
    };
    this.__preparedStmtOfDeleteByPath = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM tab_favorite WHERE path = ?";
      }
    };
  }

  @Override
  public void insert(Favorite favorite) {
    // This throws when a suspending Room transaction is active, since this blocking write would
    // not join it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Without setTransactionSuccessful, the endTransaction in finally rolls back. A thrown
      // insert therefore leaves the table unchanged.
      __insertionAdapterOfFavorite.insert(favorite);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByPath(String path) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens. The release in finally returns
    // it for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPath.acquire();
    _stmt.bindString(1, path);
    __db.beginTransaction();
    try {
      // Deleting a path that has no row changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPath.release(_stmt);
    }
  }

  @Override
  public List<Favorite> getFavorites(boolean ascending) {
    // An ORDER BY direction cannot be a bound parameter, so the method picks between two fixed SQL
    // strings.
    final String _sql = ascending
        ? "SELECT * FROM tab_favorite ORDER BY favorite_time ASC"
        : "SELECT * FROM tab_favorite ORDER BY favorite_time DESC";
    return query(RoomSQLiteQuery.acquire(_sql, 0));
  }

  @Override
  public Favorite getFavoriteByPath(String path) {
    // LIMIT 1 caps the list at one row, so the result is that row or null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tab_favorite WHERE path = ? LIMIT 1", 1);
    _statement.bindString(1, path);
    final List<Favorite> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<Favorite> query(RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly rather than copied first, with no cancellation signal, and the
    // query runs synchronously.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of mapping the wrong field.
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfFavoriteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_time");
      // The list is sized to the row count, and an empty table gives an empty list, never null.
      final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Favorite(
            _cursor.getString(_cursorIndexOfPath),
            _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
            _cursor.getLong(_cursorIndexOfCreateTime),
            _cursor.getLong(_cursorIndexOfFavoriteTime)));
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally happens even when mapping
      // throws. The statement must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No TypeConverter is needed, because all four columns are plain strings and longs.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
