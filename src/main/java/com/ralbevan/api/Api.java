package com.ralbevan.api;

/**
 * Marks a type that is part of the SDK's public API.
 */
public @interface Api {
}
