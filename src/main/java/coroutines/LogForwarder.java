/*
 * Sends a debug log line to Dart as a map with the keys level, tag and message. The work is posted
 * to the plug-in's main handler, so the event sink is read and called on that handler's thread.
 */
package coroutines;

import io.flutter.plugin.common.EventChannel;

import java.util.HashMap;
import java.util.Map;

import plugin.SdkV2Plugin;

/**
 * Sends the SDK's debug logs to the plug-in's log stream, on the main thread.
 */
public final class LogForwarder {
    public final SdkV2Plugin plugin;

    public LogForwarder(SdkV2Plugin plugin, int unused) {
        this.plugin = plugin;
    }

    public void log(String level, String tag, String message) {
        plugin.mainHandler.post(() -> {
            // The sink is read inside the posted task, not when log is called, so a listener that
            // cancels before the post runs gets nothing.
            EventChannel.EventSink sink = plugin.eventSink;
            if (sink != null) {
                Map<String, Object> event = new HashMap<>();
                event.put("level", level);
                event.put("tag", tag);
                event.put("message", message);
                sink.success(event);
            }
        });
    }
}
