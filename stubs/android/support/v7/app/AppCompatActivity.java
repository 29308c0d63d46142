// Stand-in for the support library's AppCompatActivity: a plain framework Activity whose obfuscated
// h() handles "navigate up".
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /** Called when the user navigates up; false when nothing handled it. */
    public boolean h() {
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return h() || super.onNavigateUp();
    }
}
