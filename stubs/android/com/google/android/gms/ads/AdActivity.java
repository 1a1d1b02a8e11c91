// Stand-in for the Google Mobile Ads SDK: the activity a full-screen ad runs in (this stand-in shows none).
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
