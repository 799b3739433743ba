package com.gartevia.reddit.data.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartevia.reddit.data.vo.wrap.HistorySubmission;
import com.zalveno.araw.models.Submission;

import java.lang.Class;
import java.lang.IllegalStateException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistorySubmission> __insertionAdapterOfHistorySubmission;

  private final DatabaseConvert __databaseConvert = new DatabaseConvert();

  private final EntityDeletionOrUpdateAdapter<HistorySubmission> __updateAdapterOfHistorySubmission;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistorySubmission = new EntityInsertionAdapter<HistorySubmission>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `HistorySubmission` (`id`,`submission`,`created`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistorySubmission entity) {
        statement.bindString(1, entity.getId());
        final String _tmp = __databaseConvert.toSubmissionJson(entity.getSubmission());
        statement.bindString(2, _tmp);
        statement.bindLong(3, entity.getCreated());
      }
    };
    this.__updateAdapterOfHistorySubmission = new EntityDeletionOrUpdateAdapter<HistorySubmission>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `HistorySubmission` SET `id` = ?,`submission` = ?,`created` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HistorySubmission entity) {
        statement.bindString(1, entity.getId());
        final String _tmp = __databaseConvert.toSubmissionJson(entity.getSubmission());
        statement.bindString(2, _tmp);
        statement.bindLong(3, entity.getCreated());
        statement.bindString(4, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM HistorySubmission WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM HistorySubmission";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<HistorySubmission> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistorySubmission.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<HistorySubmission> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHistorySubmission.handleMultiple(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<HistorySubmission> getAll() {
    final String _sql = "SELECT * FROM HistorySubmission ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final List<HistorySubmission> _result = new ArrayList<HistorySubmission>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor, _cursorIndexOfId, _cursorIndexOfSubmission, _cursorIndexOfCreated));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HistorySubmission loadHistoryById(final String id) {
    final String _sql = "SELECT * FROM HistorySubmission WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubmission = CursorUtil.getColumnIndexOrThrow(_cursor, "submission");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final HistorySubmission _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor, _cursorIndexOfId, _cursorIndexOfSubmission, _cursorIndexOfCreated);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private HistorySubmission __entityCursorConverter(@NonNull final Cursor cursor,
      final int cursorIndexOfId, final int cursorIndexOfSubmission,
      final int cursorIndexOfCreated) {
    final String _tmpId = cursor.getString(cursorIndexOfId);
    final Submission _tmpSubmission = __databaseConvert.fromSubmissionJson(cursor.getString(cursorIndexOfSubmission));
    if (_tmpSubmission == null) {
      throw new IllegalStateException("Expected NON-NULL 'com.zalveno.araw.models.Submission', but it was NULL.");
    }
    final long _tmpCreated = cursor.getLong(cursorIndexOfCreated);
    return new HistorySubmission(_tmpId, _tmpSubmission, _tmpCreated);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
