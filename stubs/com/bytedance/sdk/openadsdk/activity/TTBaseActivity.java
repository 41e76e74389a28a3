// Stand-in for Pangle's TTBaseActivity (the SDK is not served here): a bare Activity that nothing starts.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTBaseActivity extends Activity {
}
