package com.google.android.gms.internal.measurement;

import coroutines.LogForwarder;

/**
 * The plug-in's debug flag and the forwarder that sends its debug logs to Dart.
 */
public final class J1_2 {
    public static volatile boolean e;
    public static volatile LogForwarder f;
}
