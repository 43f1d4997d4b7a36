/*
 * One shared instance. The ConcurrentHashMap allows access from several threads without locking,
 * and it rejects null keys and values.
 */
package com.example.permission.request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The pending permission requests of all pages, keyed by a text holding the MD5 of the page
 * identity.
 */
public class DefaultRequestManager {

    public static final DefaultRequestManager instance = new DefaultRequestManager();

    public final Map<String, Object> requestMap = new ConcurrentHashMap<>();
}
