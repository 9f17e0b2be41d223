/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.mivebex.el_shaddai_ministry;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.mivebex.el_shaddai_ministry.permission.C2D_MESSAGE";
    }
}
