/*
 * Declares a nested permission class with one string constant that names an application
 * permission.
 */
package com.evdalia.thermofree;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.evdalia.thermofree.permission.C2D_MESSAGE";
    }
}
