// Stand-in for an ad SDK's web view loader: the callback of the load in progress.
package webview;

import java.util.concurrent.atomic.AtomicReference;

public final class WebViewLoader {
    public final AtomicReference<LoadCallback> pendingCallback = new AtomicReference<>();
}
