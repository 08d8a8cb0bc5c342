// Stand-in for Flutter's MethodChannel: registers its handler on the messenger under the channel name.
package io.flutter.plugin.common;

import java.util.Arrays;

public class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) {
            messenger.handlers.remove(name);
        } else {
            messenger.handlers.put(name, handler);
        }
    }

    /**
     * Only records the call, never answering the callback; Flutter sends it and passes Dart's
     * reply on.
     */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.sent.add(Arrays.asList(name, method, arguments));
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
