package com.google.android.gms.internal.ads;

/**
 * Whether the SDK has been initialized.
 */
public final class I3_2 {
    /**
     * Volatile, so a background task sees the value that init set on another thread.
     */
    public volatile boolean initialized;

    /**
     * Refuses any use of the SDK before init.
     */
    public void d() {
        // An unset flag throws; nothing here returns a soft failure.
        if (!initialized) {
            throw new IllegalStateException("The SDK is not initialized: call init first");
        }
    }
}
