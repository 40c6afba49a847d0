/*
 * Looks up the core's static invoke method by class name on every call and passes the parameter
 * array through unchanged. The caller decides the call protocol, which is a numeric code first and
 * then that call's arguments. Every failure, reflective or thrown by the core, comes out as a
 * ConfigException that holds only a message text.
 */
package nbgvlg.fyhiundc.ydxdtydxoyfsdfe.reflection;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import nbgvlg.fyhiundc.ydxdtydxoyfsdfe.errors.ConfigException;

/**
 * Reaches the payment core, a separate part loaded by its class name, through its static entry
 * invoke(Object[] params, boolean internal).
 */
public final class GameReflector {
	static final String CORE_CLASS = "payment.core.PaymentCore";

	private GameReflector() {
	}

	/**
	 * Returns what the core returns; throws ConfigException when the core cannot be reached or
	 * throws.
	 */
	public static Object invokeApi(Object[] params, boolean internal) {
		try {
			// Nothing is cached, so the class and method lookup is repeated on each call.
			Method entry = Class.forName(CORE_CLASS).getMethod("invoke", Object[].class, boolean.class);
			// The receiver is null because invoke is static; because a second argument follows,
			// params is passed as one argument and not spread out as the varargs array.
			return entry.invoke(null, params, internal);
		} catch (InvocationTargetException e) {
			// Unwraps the reflective wrapper, so the message is the core's own exception text.
			throw new ConfigException(String.valueOf(e.getCause()));
		} catch (ReflectiveOperationException e) {
			// Covers a missing class or method and failures of access.
			throw new ConfigException(String.valueOf(e));
		}
	}
}
