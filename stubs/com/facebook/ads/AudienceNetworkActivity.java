// Stand-in for Meta Audience Network's AudienceNetworkActivity (the SDK is not served here): a bare Activity that nothing starts.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}
