/*
 * Declares the game's four payment calls, and each call answers through a callback instead of
 * returning a value. The tests show that initSdk must be accepted before pay goes ahead, while
 * getPayItem and listPayItems made earlier wait for an accepted init or end in an empty answer.
 */
package com.ralbevan.api;

import android.app.Activity;
import android.app.Application;

import java.util.List;

/**
 * What a game calls on the SDK; get it through GameGPay.getAPI().
 */
public interface GamePayApi {

	void initSdk(Application application, String product, InitSdkCallback cback);

	void getPayItem(String id, GetPayItemCallback callback);

	void listPayItems(ListPayItemsCallback callback);

	void pay(Activity activity, String id, PayCallback callback);

	/** Gets the item, or null when it is unknown or could not be had. */
	interface GetPayItemCallback {
		void onResult(GamePayItem item);
	}

	/** Gets the items; an empty list on failure. */
	interface ListPayItemsCallback {
		void onResult(List<GamePayItem> items);
	}

	interface PayCallback {
		/**
		 * In the tests, code 0 means paid and PaymentCore.NOT_PAID means unpaid, while negative
		 * codes such as -2001 and -1001 come from the SDK's own refusals.
		 */
		void onResult(int code, String msg);
	}

	/** A PayCallback that also hears when the payment begins and its transaction number. */
	interface PayCallbackEx extends PayCallback {
		void onPaymentBegan();

		void onPaymentTRX(String trxNo);
	}
}
