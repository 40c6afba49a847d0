/*
 * Holds a readiness flag shared by the whole process and sends every core call through
 * GameReflector. init sends code INIT with the context and product as an internal call, while
 * invoke sends game-side calls as non-internal ones. Readiness is only ever set and never cleared,
 * and init does not check it first, so every repeated init still reaches the core.
 */
package sdk.manager;

import android.content.Context;

import com.ralbevan.api.InitSdkCallback;

import nbgvlg.fyhiundc.ydxdtydxoyfsdfe.errors.ConfigException;
import nbgvlg.fyhiundc.ydxdtydxoyfsdfe.reflection.GameReflector;

/**
 * Sets up the payment core and hands calls on to it.
 */
public class SdkManager {
	/** Code of the init call that hands the context and product to the core. */
	public static final int INIT = 1;

	private static SdkManager instance = new SdkManager();

	/**
	 * Volatile, so a ready value set on one thread is seen by isReady on other threads.
	 */
	private volatile boolean ready = false;

	private SdkManager() {
	}

	public static synchronized SdkManager getInstance() {
		if (instance == null) {
			instance = new SdkManager();
		}
		return instance;
	}

	/**
	 * Ready once the core accepts the context and product; the callback is told either way.
	 */
	public void init(Context context, String product, InitSdkCallback callback) {
		boolean accepted;
		try {
			// Any answer other than Boolean.TRUE, null included, counts as a refusal.
			accepted = Boolean.TRUE.equals(dispatchCall(new Object[] { INIT, context, product }, true));
		} catch (ConfigException e) {
			accepted = false;
		}
		// Once true it stays true: for example, with ready true and accepted false the SDK stays
		// ready, though the callback still gets false.
		ready = ready || accepted;
		if (callback != null) {
			callback.onResult(accepted);
		}
	}

	public boolean isReady() {
		return ready;
	}

	public Object invoke(Object[] params) {
		return dispatchCall(params, false);
	}

	public Object dispatchCall(Object[] params, boolean internal) {
		return GameReflector.invokeApi(params, internal);
	}
}
