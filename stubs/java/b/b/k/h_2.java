package b.b.k;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for appcompat's activity base (a shrunk build's name): a framework activity. */
public class h_2 extends Activity {
    /** Makes the toolbar this activity's action bar, so the options menu lands in it. */
    public void t(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
