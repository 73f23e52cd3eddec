package com.normevan.edog.sync;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.normevan.edog.model.AddDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class YouBiteDaoTest {

	/** A new DAO, as at the app's start. */
	private static YouBiteDao start(Application app) throws Exception {
		Field instance = YouBiteDao.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		LocalDataHelper.instance = null;
		return YouBiteDao.getInstance(app);
	}

	private static boolean hasRow(YouBiteDao dao, long id) {
		Cursor cursor = dao.rawQuery("select id from youbite where id = " + id, null);
		boolean found = cursor.moveToNext();
		cursor.close();
		return found;
	}

	@Test
	public void theFirstStartCopiesTheDatabaseAndALaterStartOpensTheCopy() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		app.getDatabasePath("ybt.db").delete();
		Thread[] readyOn = new Thread[2];

		YouBiteDao first = start(app);
		first.setListener(() -> readyOn[0] = Thread.currentThread());
		long end = System.currentTimeMillis() + 10000;
		while (readyOn[0] == null && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		assertNotSame(Thread.currentThread(), readyOn[0]);
		assertTrue(app.getDatabasePath("ybt.db").exists());
		AddDataBean point = new AddDataBean();
		point.id = 1;
		point.type = "电子监控";
		point.begin_angle = "90";
		point.end_angle = "90";
		first.insertData(point);
		while (!hasRow(first, 1) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}

		YouBiteDao later = start(app);
		later.setListener(() -> readyOn[1] = Thread.currentThread());
		assertSame(Thread.currentThread(), readyOn[1]);
		assertTrue(hasRow(later, 1));
	}
}
