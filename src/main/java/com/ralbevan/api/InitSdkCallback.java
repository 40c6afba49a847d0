/*
 * Called once for each initSdk call; in the tests an empty product gives false.
 */
package com.ralbevan.api;

/**
 * Tells the game whether the SDK became ready.
 */
public interface InitSdkCallback {
	void onResult(boolean success);
}
