/*
 * Checks YouBiteDao's first start and a later start. With no database file, the first getInstance
 * creates ybt.db and reports ready on another thread. After the singletons are reset, the new
 * instance finds the file, calls its listener at once on the calling thread and keeps the rows
 * inserted before.
 */
package com.normevan.edog.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.normevan.edog.ServerTestSupport;
import com.normevan.edog.model.AddDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class YouBiteDaoTest extends ServerTestSupport {

	@Test
	public void theFirstStartCopiesTheDatabaseAndALaterStartOpensTheCopy() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		freshDatabase();
		// Slot 0 records the thread the first ready call ran on, and slot 1 the second; an array
		// is used so the lambdas can write to it.
		Thread[] readyOn = new Thread[2];

		YouBiteDao first = YouBiteDao.getInstance(app);
		first.setListener(() -> readyOn[0] = Thread.currentThread());
		// One 10-second deadline covers both polling loops.
		long end = System.currentTimeMillis() + 10000;
		while (readyOn[0] == null && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		// A different thread shows the first open ran off the test thread; if the listener never
		// ran, readyOn[0] is null and this fails as well.
		assertNotSame(Thread.currentThread(), readyOn[0]);
		assertTrue(app.getDatabasePath("ybt.db").exists());
		AddDataBean point = new AddDataBean();
		point.id = 1;
		point.type = "电子监控";
		point.begin_angle = "90";
		point.end_angle = "90";
		first.insertData(point);
		// Plain polling, not waitFor, so no main-looper work runs while the test waits.
		while (rows("id", 1) == 0 && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}

		restartDatabase();
		YouBiteDao later = YouBiteDao.getInstance(app);
		later.setListener(() -> readyOn[1] = Thread.currentThread());
		// The listener ran on the test thread before setListener returned, because the database
		// file was already there.
		assertSame(Thread.currentThread(), readyOn[1]);
		assertEquals(1, rows("id", 1));
		// deleteById returns the number of rows removed: 0 for the absent id 2 and 1 for id 1.
		assertEquals(0, later.deleteById("2"));
		assertEquals(1, later.deleteById("1"));
		assertEquals(0, rows("id", 1));
	}
}
