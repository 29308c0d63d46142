// Stand-in for the support library's obfuscated AppCompatActivity, whose h() handles "navigate up".
package android.support.v7.app;

public class c extends AppCompatActivity {

    /** Called when the user navigates up; false when nothing handled it. */
    public boolean h() {
        return false;
    }

    @Override
    public boolean onNavigateUp() {
        return h() || super.onNavigateUp();
    }
}
