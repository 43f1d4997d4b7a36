/*
 * Holds the custom permission string used for JPush message delivery.
 */
package com.zenraren.cms.hnsrst;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.zenraren.cms.hnsrst.permission.JPUSH_MESSAGE";
    }
}
