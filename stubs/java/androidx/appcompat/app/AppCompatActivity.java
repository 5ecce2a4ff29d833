/*
 * Extends plain Activity, whereas appcompat's AppCompatActivity extends FragmentActivity.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for appcompat's activity base: a framework activity. */
public class AppCompatActivity extends Activity {
    /** Makes the toolbar this activity's action bar, so the options menu lands in it. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
