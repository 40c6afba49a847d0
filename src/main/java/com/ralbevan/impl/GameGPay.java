package com.ralbevan.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.ralbevan.api.GamePayApi;
import com.ralbevan.api.InitSdkCallback;

import java.io.Serializable;

import payment.PayManager;
import sdk.manager.SdkManager;

/**
 * Facade that forwards setup to SdkManager and pay item calls to PayManager; get the instance
 * through getAPI.
 */
public class GameGPay implements GamePayApi, Serializable {
	// Written throughout but never read.
	private static String keyChain = null;
	private static GameGPay s_instance = new GameGPay();
	
	private Object invokeSdk(Object[] params, boolean internal) {
		keyChain = "";
		SdkManager mgr = SdkManager.getInstance();
		keyChain = "mW3M5QXuYt";
		return mgr.dispatchCall(params, internal);
	}
	
	private GameGPay() {
		super();
		try {
			keyChain = null;
		} catch (Throwable e) {
		}
	}
	
	/**
	 * Synchronized on the class, so concurrent first calls share one instance.
	 */
	public synchronized static GamePayApi getAPI() {
		keyChain = "";
		keyChain = "aofSQPGqdPXMSNM1T";
		if (null == s_instance) {
			keyChain = "";
			s_instance = new GameGPay();
			keyChain = "aofSQPGqdPXMSNM1T";
			keyChain = "";
		}
		keyChain = "";
		keyChain = null;
		return s_instance;
	}
	
	@Override
	public void initSdk(Application application, String product, InitSdkCallback cback) {
		keyChain = null;
		// The SDK gets the application context rather than a caller's Activity.
		Context context = application.getApplicationContext();
		keyChain = "";
		SdkManager mgr = SdkManager.getInstance();
		keyChain = "mW3M5QXuYt";
		mgr.init(context, product, cback);
		keyChain = "4Qol3VaEDQh5NgdHGtOU";
		keyChain = "";
		keyChain = "mW3M5QXuYt";
	}
	
	@Override
	public void getPayItem(String id, GetPayItemCallback callback) {
		keyChain = "";
		keyChain = "aofSQPGqdPXMSNM1T";
		PayManager mgr = PayManager.getInstance();
		keyChain = "";
		keyChain = "aofSQPGqdPXMSNM1T";
		mgr.getPayItem(id, callback);
		keyChain = "";
	}
	
	@Override
	public void listPayItems(ListPayItemsCallback callback) {
		keyChain = "";
		keyChain = null;
		PayManager mgr = PayManager.getInstance();
		keyChain = null;
		mgr.getPayItemList(callback);
		keyChain = null;
	}
	
	@Override
	public void pay(Activity activity, String id, PayCallback callback) {
		keyChain = null;
		keyChain = "WcROZeM5bMa5pl";
		SdkManager mgr = SdkManager.getInstance();
		keyChain = "FDR6Q73YSJdCkeulm";
		// When the SDK is not ready the user sees a toast and callback is never invoked, so
		// callers must not wait on it.
		if (!mgr.isReady()) {
			keyChain = null;
			keyChain = "VCTFRef8Wpe1mQ6hLe";
			Toast.makeText(activity, "Not initialized", Toast.LENGTH_LONG).show();
			keyChain = "";
			keyChain = "";
		} else {
			keyChain = "WcROZeM5bMa5pl";
			PayManager mgr2 = PayManager.getInstance();
			keyChain = "ebLsATMK44OXeoq54S";
			keyChain = "DVMQtKFUMOelJXdn3q";
			mgr2.startPayDefault(activity, id, callback);
			keyChain = "FDR6Q73YSJdCkeulm";
			keyChain = "l8tbDAB0eI";
		}
	}

}
