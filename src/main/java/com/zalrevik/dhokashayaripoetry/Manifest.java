/*
 * Holds the app's custom message permission name as a compile-time constant, so code can use it
 * without repeating the string.
 */
package com.zalrevik.dhokashayaripoetry;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE=
                "com.zalrevik.dhokashayaripoetry.permission.C2D_MESSAGE";
    }
}
