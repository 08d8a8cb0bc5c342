// Stand-in for the Flutter engine's BinaryMessenger: keeps each channel's handler by its name.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    public final Map<String, Object> handlers = new HashMap<>();
}
