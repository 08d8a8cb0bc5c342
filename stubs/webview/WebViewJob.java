// Stand-in for an ad SDK's job that loads a URL into a WebView.
package webview;

import android.webkit.WebView;

public final class WebViewJob {
    public final WebView webView;
    public final String url;

    public WebViewJob(WebView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    public void perform() {
        webView.loadUrl(url);
    }
}
