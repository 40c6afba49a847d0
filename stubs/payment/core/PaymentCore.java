/*
 * STAND-IN for the payment core, a billing service that is not rebuilt here. It is on the test
 * class path only and answers the calls that SdkManager and PayManager make, from a catalogue
 * that the example or a test fills. It answers unpaid unless a test's own call sets it to pay.
 */
package payment.core;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nbgvlg.fyhiundc.ydxdtydxoyfsdfe.lookup.NativeBridge;
import sdk.manager.SdkManager;

public final class PaymentCore {
	public static final int NOT_PAID = 1;
	public static final int UNKNOWN_PAY_CODE = 2;

	private static final Map<String, String> catalogue = new LinkedHashMap<String, String>();
	/** The broadcasts handed over with code 10, in order. */
	public static final List<Intent> broadcasts = new ArrayList<Intent>();
	private static boolean paying = false;
	private static int trxCount = 0;

	private PaymentCore() {
	}

	public static synchronized void addItem(String id, String price) {
		catalogue.put(id, price);
	}

	/** Only a test's own call may set this. */
	public static synchronized void setPaying(boolean pay) {
		paying = pay;
	}

	public static synchronized Object invoke(Object[] params, boolean internal) throws JSONException {
		int code = (Integer) params[0];
		switch (code) {
			case SdkManager.INIT: // init: context, product
				String product = (String) params[2];
				return product != null && !product.isEmpty();
			case 10: // a broadcast: context, receiver, intent
				Intent intent = (Intent) params[3];
				broadcasts.add(intent);
				Log.i("PaymentCore", "broadcast " + intent.getAction());
				return null;
			case 200030: { // list: handler
				JSONArray array = new JSONArray();
				for (String id : catalogue.keySet()) {
					array.put(item(id));
				}
				JSONObject reply = new JSONObject().put(NativeBridge.getString(21), array);
				((Handler) params[1]).obtainMessage(200030, reply.toString()).sendToTarget();
				return null;
			}
			case 200020: { // get: id, handler
				String id = (String) params[1];
				String reply = catalogue.containsKey(id) ? item(id).toString() : null;
				((Handler) params[2]).obtainMessage(200020, reply).sendToTarget();
				return null;
			}
			case 200010: { // pay: activity, payParams, handler
				String payCode = new JSONObject((String) params[2]).optString(NativeBridge.getString(25));
				Handler handler = (Handler) params[3];
				handler.obtainMessage(200011).sendToTarget();
				handler.obtainMessage(200006, params[1]).sendToTarget();
				handler.obtainMessage(200012, "TRX" + (++trxCount)).sendToTarget();
				int result = !catalogue.containsKey(payCode) ? UNKNOWN_PAY_CODE : paying ? 0 : NOT_PAID;
				String text = result == 0 ? "paid " + payCode
						: result == NOT_PAID ? "not paid " + payCode : "unknown pay code " + payCode;
				handler.obtainMessage(200010, result, 0, text).sendToTarget();
				return null;
			}
			default:
				throw new IllegalArgumentException("unknown call " + code);
		}
	}

	private static JSONObject item(String id) throws JSONException {
		return new JSONObject().put(NativeBridge.getString(1), id).put(NativeBridge.getString(0), catalogue.get(id));
	}
}
