package com.normevan.edog.sync;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.normevan.edog.ServerTestSupport;
import com.normevan.edog.model.AddDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class YouBiteDaoTest extends ServerTestSupport {

	private static boolean hasRow(YouBiteDao dao, long id) {
		Cursor cursor = dao.rawQuery("select id from youbite where id = " + id, null);
		boolean found = cursor.moveToNext();
		cursor.close();
		return found;
	}

	@Test
	public void theFirstStartCopiesTheDatabaseAndALaterStartOpensTheCopy() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		freshDatabase();
		Thread[] readyOn = new Thread[2];

		YouBiteDao first = YouBiteDao.getInstance(app);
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

		restartDatabase();
		YouBiteDao later = YouBiteDao.getInstance(app);
		later.setListener(() -> readyOn[1] = Thread.currentThread());
		assertSame(Thread.currentThread(), readyOn[1]);
		assertTrue(hasRow(later, 1));
	}
}
