/*
 * Checks that GamePayItem reads its id and price from the entries keyed by NativeBridge tokens 1
 * and 0, that verify needs an id that is not empty, and that setPrice with no argument clears the
 * price to an empty string.
 */
package com.ralbevan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import nbgvlg.fyhiundc.ydxdtydxoyfsdfe.lookup.NativeBridge;

public class GamePayItemTest {

	@Test
	public void readsIdAndPriceUnderTheirKeys() {
		GamePayItem item = new GamePayItem();
		item.put(NativeBridge.getString(1), "coins");
		item.put(NativeBridge.getString(0), "600");
		assertEquals("coins", item.getId());
		assertEquals("600", item.getPrice());
		assertTrue(item.verify());
		item.setPrice();
		assertEquals("", item.getPrice());
	}

	@Test
	public void verifyFailsForMissingOrEmptyId() {
		GamePayItem item = new GamePayItem();
		item.put(NativeBridge.getString(0), "600");
		assertFalse(item.verify());
		// An id that is present but empty fails verify just as a missing one does.
		item.put(NativeBridge.getString(1), "");
		assertFalse(item.verify());
	}
}
