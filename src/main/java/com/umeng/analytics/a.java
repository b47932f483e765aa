package com.umeng.analytics;

/**
 * The upload addresses, tried in order. By default the collection-server stand-in on this
 * machine; an app may set its own.
 */
public class a {

	public static String[] f = { "http://127.0.0.1:8088/" };
}
