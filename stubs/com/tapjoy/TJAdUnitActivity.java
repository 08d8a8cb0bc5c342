// Stand-in for the ad SDK's ad unit activity (plain).
package com.tapjoy;

import android.app.Activity;

import tjsupport.ContentHolder;

public class TJAdUnitActivity extends Activity {
    public ContentHolder y;
}
