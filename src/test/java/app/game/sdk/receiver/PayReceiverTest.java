/*
 * Sends a broadcast addressed to PayReceiver and checks that PaymentCore recorded exactly one new
 * intent with the same action. Counting from the list's earlier size keeps the check valid when
 * other tests have already sent broadcasts.
 */
package app.game.sdk.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import payment.core.PaymentCore;

@RunWith(RobolectricTestRunner.class)
public class PayReceiverTest {

	@Test
	public void broadcastReachesTheCoreAsCode10() {
		Context context = RuntimeEnvironment.getApplication();
		int before = PaymentCore.broadcasts.size();
		context.sendBroadcast(new Intent("com.example.PAY_STATE").setClass(context, PayReceiver.class));
		// Delivery happens on the main looper, so the looper must be drained before counting.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(before + 1, PaymentCore.broadcasts.size());
		assertEquals("com.example.PAY_STATE", PaymentCore.broadcasts.get(before).getAction());
	}
}
