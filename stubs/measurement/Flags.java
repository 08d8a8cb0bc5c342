// Stand-in for app measurement's flags.
package measurement;

public final class Flags {
    public static final Flag SCHEDULED_BATCH_UPLOAD = new Flag("scheduled_batch_upload", true);
    public static final Flag BATCH_UPLOAD_LATENCY = new Flag("batch_upload_latency_millis", 600_000L);
    public static final Flag TRIGGER_URI_MAX_AGE = new Flag("trigger_uri_max_age_millis", 2_592_000_000L);
    public static final Flag BATCH_UPLOAD_DELAY = new Flag("batch_upload_delay_millis", 5_000L);
}
