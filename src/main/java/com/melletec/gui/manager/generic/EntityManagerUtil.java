/*
 * Offers a static showEntitySelector that takes an EntityManagerConfig and does nothing.
 */
package com.melletec.gui.manager.generic;

public class EntityManagerUtil {

	public static void showEntitySelector(EntityManagerConfig config) {
	}

}
