// Stand-in for an ad SDK's web view error.
package webview;

public final class WebViewError {
    public final int code;
    public final String message;

    public WebViewError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public WebViewError build() {
        return this;
    }
}
