package android.support.v7.app;

import android.app.Activity;

/** Stand-in for the support library's AppCompatActivity: the plain platform activity. */
public class AppCompatActivity extends Activity {
}
