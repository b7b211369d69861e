/*
 * Opens the timer-message module's SQLite database and hands out small DAO objects that read and
 * write it. Every DAO call goes through db(), which builds the helper on first use and again
 * whenever ImSession returns a different context than the one it was built with. The database is
 * opened on whichever thread makes the call. SessionDao always writes row id 1, so a save replaces
 * the previous one. FileDao maps a file's md5 to its local path.
 */
package com.nd.im.module_tm.sdk.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nd.im.module_tm.sdk.ImSession;
import com.nd.im.module_tm.sdk.dao.entity.TmSessionEntity;

import rx.Observable;

/**
 * The timer-message module's local database: the content-service session and the uploaded files.
 */
public enum DbManager {
    INSTANCE;

    private static final String DB_NAME = "timer_message.db";
    private static final String SESSION = "tm_session";
    private static final String FILE = "tm_file";

    private SQLiteOpenHelper helper;
    private Context helperContext;

    /**
     * Synchronized so that two threads cannot both see a null or stale helper and each build their
     * own; helper and helperContext change together under this lock.
     */
    private synchronized SQLiteDatabase db() {
        Context context = ImSession.INSTANCE.getContext();
        // The contexts are compared by identity, so any new context object from ImSession causes
        // the helper to be rebuilt.
        if (helper == null || helperContext != context) {
            helperContext = context;
            helper = new SQLiteOpenHelper(context, DB_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // The session table is keyed by id and the file table by md5, so
                    // CONFLICT_REPLACE on either key overwrites the old row instead of adding a
                    // new one.
                    db.execSQL("CREATE TABLE " + SESSION + " (id INTEGER PRIMARY KEY, session_id TEXT, path TEXT)");
                    db.execSQL("CREATE TABLE " + FILE + " (md5 TEXT PRIMARY KEY, local_path TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // On a new database file, getWritableDatabase runs onCreate first, so both tables exist
        // before any DAO query.
        return helper.getWritableDatabase();
    }

    public SessionDao getSessionDao() {
        return new SessionDao();
    }

    public FileDao getFileDao() {
        return new FileDao();
    }

    public class SessionDao {
        /** Keeps the one current session. */
        public void saveSession(TmSessionEntity session) {
            ContentValues values = new ContentValues();
            // With the fixed id 1, saving twice leaves one row holding the second session.
            values.put("id", 1);
            values.put("session_id", session.getSessionId());
            values.put("path", session.getPath());
            db().insertWithOnConflict(SESSION, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        /** Emits the current session, or nothing when none is kept. */
        public Observable<TmSessionEntity> getSession() {
            // Deferring the query means it runs only on subscription, on the subscriber's thread,
            // and each subscription reads the table again.
            return Observable.defer(() -> {
                // Try-with-resources closes the cursor after the entity is built from its first
                // row.
                try (Cursor cursor = db().query(SESSION, new String[]{"session_id", "path"}, null, null, null, null, null)) {
                    return cursor.moveToFirst()
                            ? Observable.just(new TmSessionEntity(cursor.getString(0), cursor.getString(1)))
                            : Observable.<TmSessionEntity>empty();
                }
            });
        }
    }

    public class FileDao {
        /** Remembers where the file with that md5 is on this device. */
        public Observable<Void> saveFile(final String md5, final String localPath) {
            // Nothing is written until the Observable is subscribed; it then emits a single null
            // and completes.
            return Observable.fromCallable(() -> {
                ContentValues values = new ContentValues();
                values.put("md5", md5);
                values.put("local_path", localPath);
                db().insertWithOnConflict(FILE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                return null;
            });
        }
    }
}
