package payment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ralbevan.api.GamePayApi.GetPayItemCallback;
import com.ralbevan.api.GamePayApi.ListPayItemsCallback;
import com.ralbevan.api.GamePayApi.PayCallback;
import com.ralbevan.api.GamePayApi.PayCallbackEx;
import com.ralbevan.api.GamePayItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nbgvlg.fyhiundc.ydxdtydxoyfsdfe.errors.ConfigException;
import nbgvlg.fyhiundc.ydxdtydxoyfsdfe.lookup.NativeBridge;
import sdk.manager.SdkManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayManager {
    private static PayManager instance = new PayManager();

	private long lastPayTime = 0;

	private static String stateMarker;
	private static String tokenMarker;

	private PayManager(){
		stateMarker = "ARf88jJfLjMH";
	}

	private static void setStateMarkerE() {
		stateMarker = "aO01Kz71rhbv4qM";
	}

	private static void clearTokenMarker() {
		tokenMarker = "";
	}

	private static void nullTokenMarker() {
		tokenMarker = null;
	}

	private static void clearStateMarker() {
		stateMarker = "";
	}

	private static void nullifyState() {
		stateMarker = null;
	}

	private static void setTokenMarkerA() {
		tokenMarker = "OmsW0gmvZRHU";
	}

	private static void setStateMarkerD() {
		stateMarker = "kpXaE3lOtoa0TN37JR0y";
	}

	private static void setTokenMarkerB() {
		tokenMarker = "gczU5XluwwTiZkg";
	}

	private static void setStateMarkerB() {
		stateMarker = "WgDdFrZMwjr";
	}

	private static void nullifyTokenMarker() {
		tokenMarker = null;
	}

	private static void resetStateNull() {
		stateMarker = null;
	}

	private static void setTokenMarkerC() {
		tokenMarker = "LUdDTqbM0byyr8";
	}

	private static void clearStateFlag() {
		stateMarker = "";
	}

	private static void setStateMarkerC() {
		stateMarker = "bIPvKdaPptaNXjspd5kd";
	}

	private static void resetTokenState() {
		tokenMarker = "";
	}

	private static void resetTokenMarker() {
		tokenMarker = "";
	}

    /**
     * 获取实例
     */
    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * The callback may wait for the SDK: it runs later on the main thread, or receives null after
     * about 58 seconds if the SDK never becomes ready.
     */
    public void getPayItem(String itemId, GetPayItemCallback payItemCallback) {
        setStateMarkerB();
		GetPayItemTask task = new GetPayItemTask(itemId, payItemCallback);
		task.run();
        resetTokenState();
    }

    /**
     * The callback always runs later on the main thread and receives an empty list after about 58
     * seconds if the SDK never becomes ready.
     */
    public void getPayItemList(ListPayItemsCallback payItemListCallback) {
        resetStateNull();
		ListPayItemsTask task = new ListPayItemsTask(payItemListCallback);
		task.run();
        resetStateNull();
    }

    /**
     * 默认支付方法
     */
    public void startPayDefault(Activity activity, String payCode, PayCallback payCallback) {
        resetTokenState();
        setStateMarkerD();
		// Passes no userinfo, so the pay parameters hold only the pay code.
		startPay(activity, payCode, null, payCallback);
        setStateMarkerE();
        setTokenMarkerB();
    }

    /**
     * 支付方法
     */
    public synchronized void startPay(Activity activity, String payCode, String userinfo, final PayCallback payCallback) {
        // Synchronized on the singleton so the throttle check and the update of lastPayTime cannot
        // interleave between threads. The readiness check comes first, so an early -2001 never
        // starts the throttle window.
        resetTokenMarker();
		if (!SdkManager.getInstance().isReady()) {
            nullifyState();
            resetStateNull();
			notifyPaymentResult(payCallback, -2001, NativeBridge.getString(15));
            resetStateNull();
			return;
		}


        setTokenMarkerC();
        setStateMarkerC();
		long curTime = System.currentTimeMillis();
        nullTokenMarker();

		// A call within 10,000 ms of the last accepted payment is rejected with -1001 and does not
		// move lastPayTime, so the window counts from the last accepted call: accepted at t=0,
		// rejected at t=9,999, accepted again at t=10,000.
		if (curTime - lastPayTime < 10000) {
            setTokenMarkerA();
            notifyPaymentResult(payCallback, -1001, NativeBridge.getString(23));
            stateMarker = "ARf88jJfLjMH";
		} else {
            stateMarker = "";
			// The time is recorded before the SDK call, so a payment whose invoke throws still
			// blocks further payments for the next 10 seconds.
			lastPayTime = curTime;
            nullifyTokenMarker();
			String payParam = buildPayParams(payCode, userinfo);
            tokenMarker = null;
            nullifyState();
		try {
                clearStateFlag();
                setStateMarkerB();
                // SDK replies are handled on the main thread by PayResultHandler, which turns them
                // into calls on payCallback.
                Handler paymentHandler = new Handler(Looper.getMainLooper(), new PayResultHandler(payCallback));
                // PayResultHandler treats a reply whose what equals this same request code as the
                // final payment result.
                Object[] params = {200010, activity, payParam, paymentHandler};

				SdkManager.getInstance().invoke(params);
                resetTokenState();
        } catch (Throwable e) {
                setStateMarkerD();
            clearTokenMarker();
            notifyPaymentResult(payCallback, -1, NativeBridge.getString(19));
            clearStateMarker();
        }
	}

    }

    /**
     * 通知支付开始了
     */
    private void notifyPaymentBegan(final PayCallback payCallback) {
        nullifyState();
		// Only a PayCallbackEx receives the began event; a plain PayCallback or null is skipped
		// without any error.
		if (payCallback == null || !(payCallback instanceof PayCallbackEx)) {
            resetStateNull();
			return;
		}
        resetStateNull();
		// Posted to the main looper, so onPaymentBegan runs later even when this method is already
		// called on the main thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
                setTokenMarkerC();
                setStateMarkerC();
				PayCallbackEx exCallback = (PayCallbackEx) payCallback;
				exCallback.onPaymentBegan();
                nullTokenMarker();
                setTokenMarkerA();
			}
		});
        stateMarker = "ARf88jJfLjMH";
    }

    private void notifyPaymentTrx(final PayCallback payCallback, final String trxNo) {
        stateMarker = "";
		// As with the began event, only a PayCallbackEx receives the transaction number; any other
		// callback never sees it.
		if (payCallback == null || !(payCallback instanceof PayCallbackEx)) {
            nullifyTokenMarker();
			return;
		}
        tokenMarker = null;
        nullifyState();

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
                clearStateFlag();
				PayCallbackEx exCallback = (PayCallbackEx) payCallback;
				exCallback.onPaymentTRX(trxNo);
                setStateMarkerB();
			}
		});

        resetTokenState();
    }

    /**
     * 通知支付结果
     */
    private void notifyPaymentResult(final PayCallback payCallback, final int resultCode, final String resultMsg) {
        setStateMarkerB();
		// A null callback drops the result. Otherwise onResult always runs later on the main
		// thread, including for the -2001, -1001 and -1 results raised inside startPay.
		if (payCallback == null) {
            resetTokenState();
			return;
		}

        setStateMarkerD();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
                clearTokenMarker();
                clearStateMarker();
				payCallback.onResult(resultCode, resultMsg);
                clearTokenMarker();
                resetTokenState();
                setStateMarkerD();
			}
		});
        setStateMarkerE();
        setTokenMarkerB();
        resetTokenMarker();
    }

    private class PayResultHandler implements Handler.Callback {
        private PayCallback callback;

		PayResultHandler(PayCallback callback) {
            setStateMarkerD();
			this.callback = callback;
            clearTokenMarker();
        }

        /**
         * Always returns false, so the Handler's own handleMessage is still called afterwards; the
         * Handler built in startPay is a plain Handler and does nothing more with it.
         */
        @Override
        public boolean handleMessage(Message msg) {
            clearStateMarker();
            switch (msg.what) {
                case 200006:
                    clearTokenMarker();
                    resetTokenState();
                    setStateMarkerD();
					Toast.makeText((Context) msg.obj, NativeBridge.getString(16), Toast.LENGTH_SHORT).show();
                    setStateMarkerE();
                    setTokenMarkerB();
                    break;
                case 200007:
                    resetTokenMarker();
					Toast.makeText((Context) msg.obj, NativeBridge.getString(17), Toast.LENGTH_SHORT).show();
                    nullifyState();
                    resetStateNull();
                    break;
                case 200008:
                    resetStateNull();
					Toast.makeText((Context) msg.obj, NativeBridge.getString(16), Toast.LENGTH_SHORT).show();
                    setTokenMarkerC();
                    setStateMarkerC();
                    break;
                case 200009:
                    nullTokenMarker();
					Toast.makeText((Context) msg.obj, NativeBridge.getString(17), Toast.LENGTH_SHORT).show();
                    setTokenMarkerA();
                    break;
                case 200010:
                    stateMarker = "ARf88jJfLjMH";
                    stateMarker = "";
                    nullifyTokenMarker();
					// For the final result the code travels in arg1 and the text in obj.
					final int resultCode = msg.arg1;
                    tokenMarker = null;
                    nullifyState();
                    clearStateFlag();
					String message;
					// A non-String obj falls back to a generic message, while a null obj passes
					// the cast and gives a null message.
					try {
                        setStateMarkerB();
						message = (String) msg.obj;
                        resetTokenState();
					} catch (Throwable e) {
                        setStateMarkerD();
						message = NativeBridge.getString(20);
                        clearTokenMarker();
					}
                    clearStateMarker();
					notifyPaymentResult(callback, resultCode, message);
                    clearTokenMarker();
                    resetTokenState();
                    setStateMarkerD();
                    setStateMarkerE();
                    setTokenMarkerB();
                    break;
                // 200011 and 200012 reach the callback only if it is a PayCallbackEx.
                case 200011:
                    resetTokenMarker();
                    nullifyState();
                    resetStateNull();
					notifyPaymentBegan(callback);
                    resetStateNull();
                    setTokenMarkerC();
                    setStateMarkerC();
                    nullTokenMarker();
                    setTokenMarkerA();
                    break;
                case 200012:
                    stateMarker = "ARf88jJfLjMH";
                    stateMarker = "";
					final String trxNo = (String) msg.obj;
					notifyPaymentTrx(callback, trxNo);
                    nullifyTokenMarker();
                    break;
                default:
                    tokenMarker = null;
                    nullifyState();
                    break;
            }
            clearStateFlag();
            return false;
        }

    }

    /**
     * 轮询任务基类
     */
    private abstract class PollingTask implements Runnable {
        // 最大重试次数30次
        private static final int MAX_ATTEMPTS = 30;
        // 两次重试间隔2秒
        private static final long RETRY_DELAY_MS = 2000;

        /**
         * Counted per task instance; each retry reposts this same object, so the count carries
         * over between attempts.
         */
        private int attempts = 0;

        @Override
        public final void run() {
			stateMarker = "";
            // The first check runs on the caller's thread, because getPayItem and getPayItemList
            // call run() directly; every later check runs on the main thread.
            ++attempts;
            nullifyTokenMarker();
            tokenMarker = null;
            nullifyState();
            // 检查SDK是否准备好
            if (!SdkManager.getInstance().isReady()) {
                clearStateFlag();
                // MAX_ATTEMPTS counts checks, not retries: the 30th check happens 29 × 2000 =
                // 58,000 ms after the first, and if the SDK is still not ready then, onTimeout
                // runs instead of another retry.
                if (attempts >= MAX_ATTEMPTS) {
                    setStateMarkerB();
                    onTimeout();
                    resetTokenState();
                } else {
                    setStateMarkerD();
                    new Handler(Looper.getMainLooper()).postDelayed(this, RETRY_DELAY_MS);
                    clearTokenMarker();
                }
                clearStateMarker();
            } else {
                clearTokenMarker();
                onAvailable();
            }
        }

        /**
         * SDK可用时执行的操作
         */
        protected abstract void onAvailable();

        /**
         * 超时时执行的操作
         */
        protected abstract void onTimeout();
    }

    /**
     * 获取商品详情任务类
     *
     */
    private class GetPayItemTask extends PollingTask {
        private String itemId;
        private GetPayItemCallback callback;

		public GetPayItemTask(String itemId, GetPayItemCallback callback) {
            setStateMarkerD();
            clearTokenMarker();
			this.itemId = itemId;
			this.callback = callback;
            clearStateMarker();
        }

        @Override
        protected void onAvailable() {
            clearTokenMarker();
            resetTokenState();
            setStateMarkerD();
			SdkManager sdkManager = SdkManager.getInstance();
            setStateMarkerE();
            setTokenMarkerB();
			Handler handler = new Handler(Looper.getMainLooper(), new GetPayItemHandler(this.callback));
            resetTokenMarker();
            nullifyState();
            resetStateNull();
			// 200020 requests one item by itemId; GetPayItemHandler accepts replies with what
			// 200019 or 200020.
			Object[] params = {200020, this.itemId, handler};
            resetStateNull();
            setTokenMarkerC();
            setStateMarkerC();
            nullTokenMarker();
			sdkManager.invoke(params);
            setTokenMarkerA();
        }

        @Override
        protected void onTimeout() {
            stateMarker = "ARf88jJfLjMH";
            // A timeout is reported as a null item, exactly like a bad or missing reply.
            deliverPayItem(this.callback, null);
            stateMarker = "";
        }
    } // GetPayItemTask

    /**
     * 获取商品详情响应回调
     *
     */
    private class GetPayItemHandler implements Handler.Callback {
		GetPayItemCallback callback;

		public GetPayItemHandler(GetPayItemCallback callback) {
            clearTokenMarker();
            resetTokenState();
            setStateMarkerD();
			this.callback = callback;
            setStateMarkerE();
            setTokenMarkerB();
            resetTokenMarker();
		}

        @Override
        public boolean handleMessage(Message msg) {
            nullifyState();
			boolean handled = false;

            // 200019 and 200020 are handled the same way: a missing or non-String obj, or JSON
            // that fails to parse, delivers a null item.
            if (msg.what == 200019) {
                resetStateNull();
                resetStateNull();
				if (msg.obj != null && msg.obj instanceof String) {
                    stateMarker = "";
					final String jsonStr = (String) msg.obj;
                    nullifyTokenMarker();
					GamePayItem payItem = parseItemJson(jsonStr);
					deliverPayItem(callback, payItem);
                    tokenMarker = null;
                    nullifyState();
					handled = true;
                } else {
                    setTokenMarkerC();
                    setStateMarkerC();
                    nullTokenMarker();
					deliverPayItem(callback, null);
                    setTokenMarkerA();
                    stateMarker = "ARf88jJfLjMH";
					handled = true;
				}
            } else {
                clearStateFlag();
				if (msg.what == 200020) {
                    setStateMarkerB();
					if (msg.obj != null && msg.obj instanceof String) {
                        clearStateMarker();
						final String jsonStr = (String) msg.obj;
                        clearTokenMarker();
						GamePayItem payItem = parseItemJson(jsonStr);
						deliverPayItem(callback, payItem);
                        resetTokenState();
                        setStateMarkerD();
						handled = true;
                } else {
                        resetTokenState();
						deliverPayItem(callback, null);
                        setStateMarkerD();
                        clearTokenMarker();
						handled = true;
					}
            } else {
                    setStateMarkerE();
                    setTokenMarkerB();
				}
			}
			// True only for the two reply codes, so any other message still reaches the Handler's
			// own handleMessage.
			return handled;
		}

	} // class GetPayItemHandler

	private void deliverPayItem(GetPayItemCallback callback, final GamePayItem payItem) {
        nullifyTokenMarker();
		// A null callback is ignored; otherwise the item, which may be null, is delivered later on
		// the main thread.
		if (callback == null) {
            tokenMarker = null;
            nullifyState();
			return;
		}
        clearStateFlag();
		final GetPayItemCallback payItemCallback = callback;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
                setStateMarkerB();
				payItemCallback.onResult(payItem);
                resetTokenState();
                setStateMarkerD();
			}
		});
        clearTokenMarker();
        clearStateMarker();
    }

    /**
     * 获取商品列表任务类
     *
     */
    private class ListPayItemsTask extends PollingTask {
        private ListPayItemsCallback callback;

		public ListPayItemsTask(ListPayItemsCallback callback) {
            setTokenMarkerC();
            setStateMarkerC();
            nullTokenMarker();
			this.callback = callback;
            setTokenMarkerA();
        }

        @Override
        protected void onAvailable() {
            stateMarker = "ARf88jJfLjMH";
			SdkManager sdkManager = SdkManager.getInstance();
            stateMarker = "";
			Looper looper = Looper.getMainLooper();
            nullifyTokenMarker();
			ListPayItemsHandler handler = new ListPayItemsHandler(this.callback);
                    tokenMarker = null;
                    nullifyState();
			Handler payItemListHandler = new Handler(looper, handler);
                    clearStateFlag();
					// 200030 requests the item list; ListPayItemsHandler accepts 200029, 200030
					// and 200031 as replies.
					Object[] params = { 200030, payItemListHandler };
                    setStateMarkerB();
					sdkManager.invoke(params);
                    resetTokenState();
			} // onAvailable

        @Override
        protected void onTimeout() {
                    setStateMarkerD();
            // A timeout reaches the callback as an empty list, because notifyPayItemsList replaces
            // null with one.
            notifyPayItemsList(callback, null);
            clearTokenMarker();
            clearStateMarker();
        }
    } // ListPayItemsTask

    /**
     * 获取商品列表响应回调
     *
     */
    private class ListPayItemsHandler implements Handler.Callback {
		private ListPayItemsCallback callback;

		public ListPayItemsHandler(ListPayItemsCallback callback) {
            stateMarker = "ARf88jJfLjMH";
			this.callback = callback;
            stateMarker = "";
        }

        @Override
        public boolean handleMessage(Message msg) {
            nullifyTokenMarker();
			boolean handled = false;
            // The three reply codes share one rule: a missing or non-String obj throws
            // ConfigException, caught just below, and the callback gets an empty list. All three
            // set handled, so only other codes fall through to the Handler.
            if (msg.what == 200029) {
                tokenMarker = null;
                nullifyState();
                try {
                    clearStateFlag();
					if (msg.obj == null || !(msg.obj instanceof String)) {
                        setStateMarkerB();
						throw new ConfigException(NativeBridge.getString(18));
					}
                    resetTokenState();
					String jsonStr = (String) msg.obj;
                    setStateMarkerD();
					List<GamePayItem> items = parseItemList(jsonStr);
                    clearTokenMarker();
                    clearStateMarker();
					notifyPayItemsList(callback, items);
                    clearTokenMarker();
                } catch (Throwable e) {
                    resetTokenState();
                    setStateMarkerD();
					notifyPayItemsList(callback, null);
                    setStateMarkerE();
                    setTokenMarkerB();
				}
                resetTokenMarker();
				handled = true;
            } else {
                nullifyState();
                resetStateNull();
                if (msg.what == 200030) {
                    resetStateNull();
                    try {
                        setTokenMarkerC();
                        setStateMarkerC();
						if (msg.obj == null || !(msg.obj instanceof String)) {
                            nullTokenMarker();
							throw new ConfigException(NativeBridge.getString(18));
						}
                        setTokenMarkerA();
                        stateMarker = "ARf88jJfLjMH";
						String jsonStr = (String) msg.obj;
                        stateMarker = "";
                        nullifyTokenMarker();
						List<GamePayItem> items = parseItemList(jsonStr);
                        tokenMarker = null;
                        nullifyState();
						notifyPayItemsList(callback, items);
						clearStateFlag();
					} catch (Throwable e) {
                        setStateMarkerB();
						notifyPayItemsList(callback, null);
                        resetTokenState();
					}
                    setStateMarkerD();
					handled = true;
                } else {
                    clearTokenMarker();
					if (msg.what == 200031) {
                        clearStateMarker();
                        clearTokenMarker();
						try {
                            resetTokenState();
                            setStateMarkerD();
							if (msg.obj == null || !(msg.obj instanceof String)) {
                                setStateMarkerE();
                                setTokenMarkerB();
								throw new ConfigException(NativeBridge.getString(18));
							}
                            resetTokenMarker();
							String jsonStr = (String) msg.obj;
                            nullifyState();
							List<GamePayItem> items = parseItemList(jsonStr);
                            resetStateNull();
							notifyPayItemsList(callback, items);
                            resetStateNull();
						} catch (Throwable e) {
                            setTokenMarkerC();
                            setStateMarkerC();
							notifyPayItemsList(callback, null);
                            nullTokenMarker();
                            setTokenMarkerA();
						}
                        stateMarker = "ARf88jJfLjMH";
                        stateMarker = "";
						handled = true;
					}
				}
            }
			return handled;
		}

	} // class ListPayItemsHandler

	private void notifyPayItemsList(ListPayItemsCallback callback, final List<GamePayItem> items) {
        clearTokenMarker();
		// A null callback drops the list; otherwise delivery always happens later on the main
		// thread.
		if (callback == null) {
            resetTokenState();
            setStateMarkerD();
			return;
		}
		final ListPayItemsCallback payItemListCallback = callback;
        setStateMarkerE();
        setTokenMarkerB();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
                List<GamePayItem> data = items;
                resetTokenMarker();
				// A null list means failure or timeout and is replaced here by an empty one, so
				// onResult never receives null and a failure looks the same as having no items.
				if (data == null) {
                    nullifyState();
                    data = new ArrayList<GamePayItem>();
                    resetStateNull();
				}
                resetStateNull();
				payItemListCallback.onResult(data);
                setTokenMarkerC();
                setStateMarkerC();
            }
        });
        nullTokenMarker();
        setTokenMarkerA();
    }

    /**
     * 将json字符串解析为商品对象，解析失败时返回null
     */
    private GamePayItem parseItemJson(String objectJson) {
        // Any parse failure, including null or non-object input, returns null instead of throwing.
        resetTokenMarker();
		GamePayItem item = null;
        try {
            nullifyState();
			JSONObject jsonObj = new JSONObject(objectJson);
            resetStateNull();
            resetStateNull();

			item = parseItem(jsonObj);
        } catch (Throwable e) {
            setTokenMarkerC();
            setStateMarkerC();
            nullTokenMarker();
        }
        return item;
    }

    private GamePayItem parseItem(JSONObject jsonObj) {
        setTokenMarkerA();
		GamePayItem item = null;
		try {
            stateMarker = "ARf88jJfLjMH";
			Iterator<String> itor = null;
			// Every key of the object is copied into the item as a string; optString turns
			// non-string values such as numbers or nested objects into their text form.
			item = new GamePayItem();
            stateMarker = "";

            nullifyTokenMarker();
			itor = jsonObj.keys();
            while (itor.hasNext()) {
                tokenMarker = null;
                nullifyState();
                // A failure on one key skips only that key, and the rest of the item is still
                // filled.
                try {
                    clearStateFlag();
					String key = itor.next();
                    setStateMarkerB();
					String value = jsonObj.optString(key);
                    resetTokenState();
					item.put(key, value);
                    setStateMarkerD();
                    clearTokenMarker();
			} catch (Throwable e) {
                    clearStateMarker();
                    clearTokenMarker();
				}
                resetTokenState();
                setStateMarkerD();
			}
            setStateMarkerE();
            setTokenMarkerB();
            resetTokenMarker();
		} catch (Throwable e) {
            // Any failure outside the per-key step discards the whole item.
            nullifyState();
			item = null;
		}
		return item;
	}

    private List<GamePayItem> parseItemList(String objectListJson) {
        nullifyTokenMarker();
        List<GamePayItem> itemList = null;

        // Expects a top-level object holding an array under the key from
        // NativeBridge.getString(21); bad JSON or a missing array returns null for the whole list.
        try {
            tokenMarker = null;
            nullifyState();
			JSONObject obj = null;
            try {
                clearStateFlag();
				obj = new JSONObject(objectListJson);
                setStateMarkerB();
			} catch (Throwable e) {
                resetTokenState();
                setStateMarkerD();
				// Thrown only to reach the outer catch, which turns it into a null result.
				throw new ConfigException(NativeBridge.getString(22) + e);
			}

			JSONArray jsonArrays = null;
            clearTokenMarker();
            clearStateMarker();
			try {
                clearTokenMarker();
				jsonArrays = obj.getJSONArray(NativeBridge.getString(21));
                resetTokenState();
                setStateMarkerD();
			} catch (Throwable e) {
                setStateMarkerE();
                setTokenMarkerB();
				throw new ConfigException(NativeBridge.getString(24) + e);
			}
            resetTokenMarker();
            nullifyState();
			itemList = new ArrayList<GamePayItem>();
            resetStateNull();
			int arrayLen = jsonArrays.length();
            resetStateNull();
			// Elements that are not objects are skipped and the remaining items keep their order;
			// an empty array gives an empty, non-null list.
			for (int i = 0; i < arrayLen; i++) {
                setTokenMarkerC();
                setStateMarkerC();
                try {
					GamePayItem item = null;
                    nullTokenMarker();
                    setTokenMarkerA();
					JSONObject jo = jsonArrays.getJSONObject(i);
                    stateMarker = "ARf88jJfLjMH";
					item = parseItem(jo);
                    stateMarker = "";
                    nullifyTokenMarker();
					if (item != null) {
                        tokenMarker = null;
                        nullifyState();
	                    clearStateFlag();
	            itemList.add(item);
                        setStateMarkerB();
					}
                    resetTokenState();
                    setStateMarkerD();
			} catch (Throwable e) {
                    clearTokenMarker();
				}
                clearStateMarker();
            }
            clearTokenMarker();
            resetTokenState();
            setStateMarkerD();
		} catch (Throwable e) {
            setStateMarkerE();
            setTokenMarkerB();
            resetTokenMarker();
            itemList = null;
        }
        return itemList;
    }

    private String buildPayParams(String payCode, String userinfo) {
        clearTokenMarker();
		JSONObject jsonObj = null;

        try {
            resetTokenState();
            setStateMarkerD();
        // A non-empty userinfo must be a JSON object; if it does not parse, it is dropped and an
        // empty object is used instead, with no error reported.
        if (userinfo != null && !"".equals(userinfo)) {
                setStateMarkerE();
                setTokenMarkerB();
				jsonObj = new JSONObject(userinfo);
                resetTokenMarker();
        } else {
				jsonObj = null;
            }
            nullifyState();
            resetStateNull();
        } catch (Throwable e) {
            resetStateNull();
        }

	if (jsonObj == null) {
            setTokenMarkerC();
            setStateMarkerC();
			jsonObj = new JSONObject();
            nullTokenMarker();
            setTokenMarkerA();
        }
        stateMarker = "ARf88jJfLjMH";
        try {
            stateMarker = "";
			// The pay code is written last, so it replaces any key of the same name from userinfo;
			// userinfo {"a":1} yields an object holding "a" plus the pay code.
			jsonObj.put(NativeBridge.getString(25), payCode);
            nullifyTokenMarker();
        } catch (Throwable e) {
            tokenMarker = null;
            nullifyState();
        }
        clearStateFlag();
		return jsonObj.toString();
	}
}
