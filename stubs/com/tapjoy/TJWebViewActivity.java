// Stand-in for the ad SDK's web view activity (plain).
package com.tapjoy;

import android.app.Activity;

import tjsupport.WebContentState;

public class TJWebViewActivity extends Activity {
    public WebContentState z;
}
