/*
 * Checks the daily oil gift given at launch. A socket on the loopback address answers every HTTP
 * request with a fixed Date header, and the bjtime.url system property is pointed at it so
 * BjTimeUtils reads that date. The stored last-gift date, one earlier or equal, decides whether
 * 500 oil is added and a Toast shown. Setup drops any cached BjTimeUtils instance and saves the
 * old property; teardown restores the property and zeroes the parsed date fields, so tests do not
 * see each other's state.
 */
package com.mivonor.pacific;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.mivonor.pacific.data.BjTimeUtils;
import com.mivonor.pacific.data.Share;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Later launches: the daily oil gift against a time server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

	private static final Instant SERVED = Instant.parse("2025-03-10T12:00:00Z");

	private ServerSocket server;
	private String url;
	private GameDriver driver;
	/** The served date as BjTimeUtils numbers it: years since 1900, month, day. */
	private int today;

	@Before
	public void serveTheDate() throws Exception {
		// A plain socket: the JDK's HttpServer writes its own Date header over the one given.
		server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
		// The reply is a bodiless HTTP/1.0 response whose Date is the served instant in RFC 1123
		// form, in GMT.
		String reply = "HTTP/1.0 200 OK\r\nDate: " + DateTimeFormatter.RFC_1123_DATE_TIME.format(SERVED.atZone(ZoneId.of("GMT")))
				+ "\r\nContent-Length: 0\r\n\r\n";
		Thread serving = new Thread(() -> {
			while (!server.isClosed()) {
				try (Socket s = server.accept()) {
					// The request is read (at most 4096 bytes) and ignored, so every path gets the
					// same reply.
					s.getInputStream().read(new byte[4096]);
					s.getOutputStream().write(reply.getBytes(StandardCharsets.US_ASCII));
				} catch (IOException e) {
					// closed by restore()
				}
			}
		});
		// The thread is a daemon so that, while blocked in accept, it cannot keep the JVM alive.
		serving.setDaemon(true);
		serving.start();
		// The previous value is kept so restore can put it back, or clear it if there was none.
		url = System.getProperty("bjtime.url");
		// The ServerSocket was opened on port 0, so the system chose a free port, which is read
		// back here.
		System.setProperty("bjtime.url", "http://127.0.0.1:" + server.getLocalPort() + "/");
		BjTimeUtils.bjTimeUtils = null;
		ZonedDateTime local = SERVED.atZone(ZoneId.systemDefault());
		// The date is packed as (year - 1900) * 10000 + month * 100 + day in the machine's zone,
		// so a later day always packs to a larger number and today - 1 is a smaller, earlier
		// value.
		today = (local.getYear() - 1900) * 10000 + local.getMonthValue() * 100 + local.getDayOfMonth();
	}

	@After
	public void restore() throws IOException {
		// The game is ended before the server closes, so no request is left waiting on a closed
		// socket.
		driver.end();
		server.close();
		if (url == null) {
			System.clearProperty("bjtime.url");
		} else {
			System.setProperty("bjtime.url", url);
		}
		BjTimeUtils.bjTimeUtils = null;
		// Zeroing the parsed fields means the next test starts with no fetched date.
		BjTimeUtils.ptime = BjTimeUtils.pYear = BjTimeUtils.pMonth = BjTimeUtils.pday = 0;
	}

	/** A player who has run the game before, last given oil on the stored date. */
	private void startAfter(int storedDate) {
		Context app = RuntimeEnvironment.getApplication();
		Share.setIsFirst(app, true);
		// 1000 oil is the base both tests compare against.
		Share.setOil(app, 1000);
		Share.setData(app, storedDate);
		driver = new GameDriver();
		driver.loaded();
	}

	@Test
	public void aLaterDateGivesOilOnceAndSaysSo() {
		startAfter(today - 1);
		// The game steps until a Toast appears; the gift adds 500 to the stored 1000 and records
		// today as the last gift date.
		driver.until("the gift toast", () -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(1500, Share.getOil(driver.game));
		assertEquals(today, Share.getData(driver.game));
		assertEquals("每日赠送500油", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSameDateGivesNothing() {
		startAfter(today);
		driver.step(2);
		// ptime equal to today shows the server's date was fetched, so the missing gift follows
		// from the dates being equal and not from a failed fetch.
		assertEquals(today, BjTimeUtils.ptime);
		assertEquals(1000, Share.getOil(driver.game));
		assertEquals(today, Share.getData(driver.game));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
