/*
 * Declares an empty public class that has no fields, constructors or methods.
 */
package com.game.fight;

public class Goods {
}
