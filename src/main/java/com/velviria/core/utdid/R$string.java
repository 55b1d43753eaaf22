/*
 * Holds one public compile-time int constant, app_name, in a final class.
 */
package com.velviria.core.utdid;

public final class R$string {
	/**
	 * Compile-time constant, so classes that reference it copy the value when they are compiled
	 * and need recompiling if it changes.
	 */
	public static final int app_name = 0x7f070df1;
}
