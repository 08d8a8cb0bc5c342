// Stand-in for an ad SDK's load callback, handed in by the loader's caller.
package webview;

public interface LoadCallback {
    void onFailure(WebViewError error);
}
