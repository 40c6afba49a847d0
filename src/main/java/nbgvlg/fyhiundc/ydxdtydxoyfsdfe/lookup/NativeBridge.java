/*
 * The tests and PaymentCore both build JSON keys and expected toast texts through getString, so
 * both sides agree on tokens such as s1 for an item's id and s0 for its price.
 */
package nbgvlg.fyhiundc.ydxdtydxoyfsdfe.lookup;

/**
 * The product keeps its keys and texts hidden behind these indexes. They are not decoded here:
 * each index gives a neutral token made from the index alone ("s" + index), the same on every
 * call, so that a key written under an index is read under the same index by every part.
 */
public final class NativeBridge {
	private NativeBridge() {
	}

	public static String getString(int index) {
		return "s" + index;
	}
}
