/*
 * Gives shared access to a database copied from the app's assets. setListener starts the copy, and
 * the copy callback calls openDatabase, which opens the file, wakes waiters after a fresh copy and
 * tells the listener. database is null until then, so query and rawQuery block their caller. Every
 * write goes through execute, which queues it on one worker thread that first waits for the
 * database, so writes run one at a time in the order they were queued.
 */
package com.normevan.edog.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.normevan.edog.model.AddDataBean;
import com.normevan.edog.model.OfflineDataFileBean;
import com.normevan.sdk.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 电子狗数据库访问类
 */
public class YouBiteDao {
	private static YouBiteDao instance;

	/**
	 * 获取电子狗数据访问单例类
	 * 
	 * @param context
	 *            上下文
	 */
	public static YouBiteDao getInstance(Context context) {

		if (instance == null) {
			synchronized (DATABASE_NAME) {
				if (instance == null) {
					instance = new YouBiteDao(context);
				}
			}
		}
		return instance;
	}

	private static final String DATABASE_NAME = "ybt.db";

	private AssetCopier assetCopier;
	private DatabaseReadyListener listener;
	private CopyCallback copyCallback = new YouBiteDaoCallback(this);
	/**
	 * Volatile because the worker, query callers and the thread that opens the database all touch
	 * it.
	 */
	volatile SQLiteDatabase database;
	private boolean initialized = false;
	private ExecutorService executor;
	/**
	 * Written by delete and update tasks on the executor thread. deleteById resets it to 1 before
	 * queuing and gives it back once its delete has run.
	 */
	int lastResult = 1;

	private YouBiteDao(Context context) {
		assetCopier = new AssetCopier(context, DATABASE_NAME);
		if (executor == null) {
			executor = Executors.newSingleThreadExecutor();
		}
	}

	/**
	 * Runs on the copy thread after a fresh copy, or on the setListener caller when the file
	 * already existed; only the fresh copy passes wake as true.
	 */
	void openDatabase(boolean wake) {
		if (database == null || !database.isOpen()) {
			database = SQLiteDatabase.openOrCreateDatabase(
					assetCopier.getAbsolutePath(), null);
		}
		database.enableWriteAheadLogging();

		if (wake) {
			synchronized (YouBiteDao.this) {
				Log.i("test", "notifyAll");
				notifyAll();
			}
		}
		if (listener != null) {
			listener.onDatabaseReady();
		}
	}

	/**
	 * Rebuilds a one-thread pool after shutdownExecutor has cleared executor, so later tasks still
	 * run.
	 */
	private void ensureExecutor() {
		if (executor == null) {
			synchronized (DATABASE_NAME) {
				if (executor == null) {
					executor = Executors
							.newFixedThreadPool(1);
				}
			}
		}
	}

	/**
	 * Returns the deleted row count, or -1 if waiting fails. A task running on this executor must
	 * not call it, because the delete needs the same single worker.
	 */
	public int deleteById(String id) {
		lastResult = 1;
		// Waits for the queued delete, which runs after the writes queued before it.
		FutureTask<Void> delete = new FutureTask<Void>(new DeleteThread(this, id), null);
		execute(delete);
		try {
			delete.get();
		} catch (Exception e) {
			Logger.error(this, "删除失败 : " + e);
			lastResult = -1;
		}
		return lastResult;
	}

	/**
	 * database stays null until the copy callback opens it, so reads and the queued writes wait
	 * here: a fresh copy wakes them, and they look again every 100 ms.
	 */
	private synchronized void awaitDatabase() {
		while (database == null) {
			try {
				wait(100);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	public Cursor rawQuery(String sql, String[] selectionArgs) {
		awaitDatabase();
		return database.rawQuery(sql, selectionArgs);
	}

	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy) {
		awaitDatabase();
		return database.query(table, columns, selection, selectionArgs,
				groupBy, having, orderBy);
	}

	/**
	 * 关闭DAO内部线程池
	 */
	public void shutdownExecutor() {
		Logger.error(this, "关闭DAO内部线程池");
		if (executor != null) {
			// shutdownNow interrupts the running task and drops every queued one, including writes
			// not yet done.
			executor.shutdownNow();
			executor = null;
		}
	}

	/**
	 * Each call runs copyAsset again; when the file exists, openDatabase and the listener run on
	 * this thread before the call returns.
	 */
	public void setListener(DatabaseReadyListener listener) {
		this.listener = listener;
		assetCopier.copyAsset(copyCallback);
	}

	/**
	 * The queued task gets a bean built from addData at call time, not addData itself.
	 */
	public void insertData(AddDataBean addData) {
		addData = new AddDataBean(addData);
		Logger.error(this, "开启线程添加到数据库。");
		execute(new AddDataThread(this, addData));
	}

	public void syncOfflineData(OfflineDataFileBean offlineData) {
		execute(new OfflineDataWriteThread(this, offlineData));
	}

	public void execute(final Runnable runnable) {
		ensureExecutor();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				awaitDatabase();
				runnable.run();
			}
		});
	}

	/**
	 * Returns at once; the change count reaches lastResult only when the worker runs the update.
	 */
	public void updateStatus(String id, ContentValues cv) {
		execute(new UpdateThread(this, cv, id));
	};
}
