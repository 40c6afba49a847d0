/*
 * Runs the game's side once and prints each outcome instead of asserting it. The steps are a pay
 * refused before init, an init, a listing and two gets, a pay that PaymentCore reports as unpaid,
 * and a broadcast to PayReceiver that the core records. Because no assertions are made, the
 * printed lines are the only output to read.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.game.sdk.receiver.PayReceiver;

import com.ralbevan.api.GamePayApi;
import com.ralbevan.api.GamePayItem;
import com.ralbevan.impl.GameGPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import payment.core.PaymentCore;

/**
 * The game's side, run under Robolectric as the Android host against the stand-in payment core:
 * mvn -B test -Dtest=PayExample
 */
@RunWith(RobolectricTestRunner.class)
public class PayExample {

	@Test
	public void run() {
		// Routes android.util.Log output, including the core's broadcast line, to standard out.
		ShadowLog.stream = System.out;
		PaymentCore.addItem("coins", "600");
		PaymentCore.addItem("gems", "1200");
		Application app = RuntimeEnvironment.getApplication();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		GamePayApi api = GameGPay.getAPI();

		// Before init this shows only a toast; GameGPayTest.a1 shows that the callback gets
		// nothing.
		api.pay(activity, "coins", (code, msg) -> System.out.println("pay: " + code + " " + msg));
		idle();
		System.out.println("toast before init: " + ShadowToast.getTextOfLatestToast());

		// Init answers at once, so the list and get calls that follow find the SDK ready and
		// deliver once the looper idles.
		api.initSdk(app, "example-game", ok -> System.out.println("init: " + ok));
		api.listPayItems(items -> {
			for (GamePayItem item : items) {
				System.out.println("listed: " + item.getId() + " price " + item.getPrice());
			}
		});
		api.getPayItem("gems", item -> System.out.println("got gems: " + item));
		// Prints null, because this id is not in the catalogue.
		api.getPayItem("nothing", item -> System.out.println("got nothing: " + item));
		idle();

		// Without PaymentCore.setPaying(true), the result code here is PaymentCore.NOT_PAID.
		api.pay(activity, "coins", new GamePayApi.PayCallbackEx() {
			public void onResult(int code, String msg) {
				System.out.println("pay result: " + code + " " + msg);
			}

			public void onPaymentBegan() {
				System.out.println("pay began");
			}

			public void onPaymentTRX(String trxNo) {
				System.out.println("pay transaction: " + trxNo);
			}
		});
		idle();
		// Reads the toast shown during the pay, which is the token for index 16.
		System.out.println("toast during pay: " + ShadowToast.getTextOfLatestToast());

		// Setting the class explicitly delivers the intent to PayReceiver alone, whatever the
		// action string is.
		app.sendBroadcast(new Intent("example.PAY_STATE").setClass(app, PayReceiver.class));
		idle();
		System.out.println("core got broadcasts: " + PaymentCore.broadcasts);
	}

	/**
	 * Runs only the messages due now; delayed messages stay queued.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
