/*
 * Exposes one permission name, C2D_MESSAGE, as a nested static string constant.
 */
package com.zaldavan.selfhealing;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.zaldavan.selfhealing.permission.C2D_MESSAGE";
    }
}
