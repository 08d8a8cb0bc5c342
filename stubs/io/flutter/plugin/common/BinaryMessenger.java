// Stand-in for the Flutter engine's BinaryMessenger: keeps each channel's handler by its name, and what is sent to Dart.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BinaryMessenger {
    public final Map<String, Object> handlers = new HashMap<>();
    // Each call sent to Dart: the channel name, the method and its arguments.
    public final List<List<Object>> sent = new ArrayList<>();
}
