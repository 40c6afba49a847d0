/*
 * Treats a string map as a pay item whose id and price sit under keys fetched from NativeBridge by
 * index; getters fall back to an empty string, and verify passes only for a non-empty id.
 */
package com.ralbevan.api;

import java.util.HashMap;

import nbgvlg.fyhiundc.ydxdtydxoyfsdfe.lookup.NativeBridge;

@Api
public class GamePayItem extends HashMap<String, String> {
	public String getId() {
		String key = NativeBridge.getString( 1);
		return get(key, "");
	}
	
	public String getPrice() {
		String key = NativeBridge.getString( 0);
		return get(key, "");
	}
	
	public void setPrice() {
		final String key = NativeBridge.getString( 0);
		put(key, "");
	}
	
	public boolean verify() {
		final String id = getId();
		final boolean valid;
		if (id != null && !"".equals(id)) {
			valid = true;
		} else {
			valid = false;
		}
		return valid;
	}
	
	private void setId() {
		final String key = NativeBridge.getString( 1);
		put(key, "");
	}
	
	/**
	 * Falls back to dv when key is absent or maps to null, so getId and getPrice return "" rather
	 * than null.
	 */
	private String get(String key, String dv) {
		String v = get(key);
		if (v != null) {
			dv = v;
		}
		return dv;
	}
}
