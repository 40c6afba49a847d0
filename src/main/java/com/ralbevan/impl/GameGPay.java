/*
 * Implements GamePayApi as a singleton that forwards to the SdkManager and PayManager singletons:
 * initSdk initializes SdkManager with the application context, item lookups go straight to
 * PayManager, and pay starts a payment only once SdkManager reports ready, so initSdk must run
 * first.
 */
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

public class GameGPay implements GamePayApi, Serializable {
	/**
	 * Created at class load, so getAPI's null check only builds a new instance if this field has
	 * been cleared.
	 */
	private static GameGPay s_instance = new GameGPay();
	
	private Object invokeSdk(Object[] params, boolean internal) {
		SdkManager mgr = SdkManager.getInstance();
		return mgr.dispatchCall(params, internal);
	}
	
	private GameGPay() {
		super();
	}
	
	public synchronized static GamePayApi getAPI() {
		if (null == s_instance) {
			s_instance = new GameGPay();
		}
		return s_instance;
	}
	
	@Override
	public void initSdk(Application application, String product, InitSdkCallback cback) {
		Context context = application.getApplicationContext();
		SdkManager mgr = SdkManager.getInstance();
		mgr.init(context, product, cback);
	}
	
	@Override
	public void getPayItem(String id, GetPayItemCallback callback) {
		PayManager mgr = PayManager.getInstance();
		mgr.getPayItem(id, callback);
	}
	
	@Override
	public void listPayItems(ListPayItemsCallback callback) {
		PayManager mgr = PayManager.getInstance();
		mgr.getPayItemList(callback);
	}
	
	@Override
	public void pay(Activity activity, String id, PayCallback callback) {
		SdkManager mgr = SdkManager.getInstance();
		// When not ready, the user only sees a long toast and the callback is never called, so
		// callers waiting on it get no result.
		if (!mgr.isReady()) {
			Toast.makeText(activity, "Not initialized", Toast.LENGTH_LONG).show();
		} else {
			PayManager payManager = PayManager.getInstance();
			payManager.startPayDefault(activity, id, callback);
		}
	}

}
