/*
 * Holds one shared, mutable Goods instance, created at class load and reachable statically from
 * anywhere.
 */
package com.game.fight;

public class CommonDatas {

	public static Goods m_good = new Goods();
}
