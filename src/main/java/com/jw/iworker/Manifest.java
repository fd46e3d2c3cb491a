/*
 * Holds the app's custom permission name as a string constant, so code can refer to it by name.
 */
package com.jw.iworker;

public final class Manifest {
    public final static class permission {
        public static final String MIPUSH_RECEIVE = "com.jw.iworker.permission.MIPUSH_RECEIVE";
    }
}
