package app.game.sdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import nbgvlg.fyhiundc.ydxdtydxoyfsdfe.reflection.GameReflector;

/**
 * 将收到的广播以代码10转交给GameReflector处理
 */
public class PayReceiver extends BroadcastReceiver {
	/**
	 * Forwards every broadcast unchanged to GameReflector as code 10, followed by the context,
	 * this receiver and the intent.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		Object[] paramArray = { Integer.valueOf(10), context, this, intent };
		GameReflector.invokeApi(paramArray, true);
	}
}
