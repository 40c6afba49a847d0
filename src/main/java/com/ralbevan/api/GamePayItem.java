package com.ralbevan.api;

import java.util.HashMap;

import nbgvlg.fyhiundc.ydxdtydxoyfsdfe.lookup.NativeBridge;

/**
 * Pay item data as a string map: the id and price entries are read under keys fetched from
 * NativeBridge, index 1 for the id and index 0 for the price.
 */
@Api
public class GamePayItem extends HashMap<String, String> {
	// Written throughout but never read.
	private static int state = 0;

	public String getId() {
		 state = -11;
		String key = NativeBridge.getString( 1);
		 state = 57;
		 state = 84;
		return get(key, "");
	}
	
	public String getPrice() {
		 state = 13;
		String key = NativeBridge.getString( 0);
		 state = -11;
		 state = -21;
		return get(key, "");
	}
	
	public void setPrice() {
		 state = 33;
		 state = -77;
		 state = -47;
		final String key = NativeBridge.getString( 0);
		 state = -19;
		 state = -12;
		 state = 39;
		 state = 9;
		put(key, "");
		 state = 32;
		 state = -6;
	}
	
	public boolean verify() {
		 state = -12;
		 state = 9;
		final String id = getId();
		 state = 9;
		 state = 75;
		final boolean valid;
		// Passes only for a non-empty id; a missing id key also fails, since get falls back to "".
		if (id != null && !"".equals(id)) {
			 state = -11;
			 state = 57;
			valid = true;
		} else {
			 state = -19;
			 state = 84;
			 state = -11;
			valid = false;
		}
		return valid;
	}
	
	private void setId() {
		 state = -77;
		 state = -21;
		final String key = NativeBridge.getString( 1);
		 state = -12;
		 state = 9;
		 state = 9;
		 state = 75;
		 state = -19;
		put(key, "");
		 state = 84;
		 state = -11;
	}
	
	private String get(String key, String dv) {
		 state = 9;
		 state = 84;
		// A key that is absent or mapped to null both give dv.
		String v = get(key);
		 state = 13;
		if (v == null) {
			 state = -77;
			 state = -21;
		} else {
			dv = v;
		}
		return dv;
	}
}
