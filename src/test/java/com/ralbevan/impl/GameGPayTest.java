/*
 * Drives the public API against PaymentCore under Robolectric, stepping the main looper so that
 * handler messages reach the callbacks. The a tests run before the first accepted init, which a3
 * makes, so they see an SDK that is not ready. From b on, every test runs on a ready SDK, and f
 * has to wait out the pay window that e opened.
 */
package com.ralbevan.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ralbevan.api.GamePayApi;
import com.ralbevan.api.GamePayApi.PayCallbackEx;
import com.ralbevan.api.GamePayItem;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nbgvlg.fyhiundc.ydxdtydxoyfsdfe.lookup.NativeBridge;
import payment.PayManager;
import payment.core.PaymentCore;
import sdk.manager.SdkManager;

/**
 * Readiness and the last pay time live on between tests, so the tests run in name order: the
 * a* tests before any init.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameGPayTest {
	/**
	 * Readiness lives in SdkManager's singleton, so it is shared by every test instance.
	 */
	private final GamePayApi api = GameGPay.getAPI();
	private final ShadowLooper main = shadowOf(Looper.getMainLooper());
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * JUnit builds a new instance for each test, so this list starts empty in each one and records
	 * callback output in call order.
	 */
	private final List<Object> results = new ArrayList<Object>();

	@Before
	public void setUp() {
		// Adding the items again replaces the same keys in the core's LinkedHashMap, so coins
		// stays ahead of gems.
		PaymentCore.addItem("coins", "600");
		PaymentCore.addItem("gems", "1200");
	}

	private Activity activity() {
		// setup takes the activity through create, start and resume, so pay receives a resumed
		// activity.
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	private PayCallbackEx recorder() {
		return new PayCallbackEx() {
			public void onResult(int code, String msg) {
				results.add(code);
			}

			public void onPaymentBegan() {
				results.add("began");
			}

			public void onPaymentTRX(String trxNo) {
				results.add(trxNo);
			}
		};
	}

	@Test
	public void a1_payBeforeInitIsRefused() {
		// Before init, a pay call only shows a toast; the callback records nothing.
		api.pay(activity(), "coins", recorder());
		main.idle();
		assertEquals("Not initialized", ShadowToast.getTextOfLatestToast());
		assertTrue(results.isEmpty());
		// Calling PayManager directly, with null as the third argument, does reach the callback,
		// which gets code -2001.
		PayManager.getInstance().startPay(activity(), "coins", null, recorder());
		main.idle();
		assertEquals(Arrays.asList(-2001), results);
	}

	@Test
	public void a2_listBeforeInitTimesOutEmpty() {
		api.listPayItems(items -> results.add(items));
		// The looper advances 56 seconds of looper time with no answer; the empty list arrives
		// after that and by 58 seconds.
		main.idleFor(Duration.ofSeconds(56));
		assertTrue(results.isEmpty());
		main.idleFor(Duration.ofSeconds(2));
		assertEquals(Arrays.asList(new ArrayList<GamePayItem>()), results);
	}

	@Test
	public void a3_getBeforeInitWaitsForAnAcceptedInit() {
		// This get is queued before init; the init with an empty product is refused with false and
		// leaves it waiting.
		api.getPayItem("coins", item -> results.add(item.getPrice()));
		api.initSdk(app, "", ok -> results.add(ok));
		main.idleFor(Duration.ofSeconds(2));
		assertEquals(Arrays.asList(false), results);
		api.initSdk(app, "game", ok -> results.add(ok));
		main.idleFor(Duration.ofSeconds(2));
		// Only the accepted init releases the queued get, so the results are false, then true,
		// then the price.
		assertEquals(Arrays.asList(false, true, "600"), results);
	}

	@Test
	public void b_initMakesTheSdkReady() {
		api.initSdk(app, "game", ok -> results.add(ok));
		// The init callback has already run with no looper idling, so init answers at once.
		assertEquals(Arrays.asList(true), results);
		assertTrue(SdkManager.getInstance().isReady());
	}

	@Test
	public void c_listGivesTheCatalogue() {
		// A null callback is allowed, because SdkManager skips it.
		api.initSdk(app, "game", null);
		api.listPayItems(items -> {
			for (GamePayItem item : items) {
				results.add(item.getId() + "=" + item.getPrice());
			}
		});
		main.idle();
		// The order follows insertion into the catalogue.
		assertEquals(Arrays.asList("coins=600", "gems=1200"), results);
	}

	@Test
	public void d_getGivesTheItemOrNull() {
		api.initSdk(app, "game", null);
		api.getPayItem("gems", item -> results.add(item.getPrice()));
		api.getPayItem("nothing", item -> results.add(item));
		main.idle();
		// For an id the core does not know, the callback runs with a null item.
		assertEquals(Arrays.asList("1200", null), results);
	}

	@Test
	public void e_payIsUnpaidAndASecondWithin10sIsRefused() {
		api.initSdk(app, "game", null);
		api.pay(activity(), "coins", recorder());
		main.idle();
		// The toast shown while paying is the token for index 16.
		assertEquals(NativeBridge.getString(16), ShadowToast.getTextOfLatestToast());
		// The three entries are began, the transaction number and the result; the core's 200006
		// message adds nothing to this list.
		assertEquals(3, results.size());
		assertEquals("began", results.get(0));
		assertTrue(((String) results.get(1)).startsWith("TRX"));
		assertEquals(PaymentCore.NOT_PAID, results.get(2));
		api.pay(activity(), "coins", recorder());
		main.idle();
		// A second pay right after the first is refused with -1001, which becomes the fourth
		// entry.
		assertEquals(-1001, results.get(3));
	}

	@Test
	public void f_payIsPaidOnceTheCoreIsSetToPay() throws InterruptedException {
		api.initSdk(app, "game", null);
		// the 10 s window runs on the wall clock, from the pay accepted in e
		Thread.sleep(10000);
		// Kept in try/finally so that later tests see unpaid answers even if pay throws.
		PaymentCore.setPaying(true);
		try {
			api.pay(activity(), "gems", recorder());
			main.idle();
		} finally {
			PaymentCore.setPaying(false);
		}
		// Index 2 is the result code, which comes after began and the transaction number.
		assertEquals(0, results.get(2));
	}
}
