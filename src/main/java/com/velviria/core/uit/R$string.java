/*
 * Holds the integer resource identifier used to refer to the application name string.
 */
package com.velviria.core.uit;

public final class R$string {
    public static final int app_name = 2131168753;
}
