package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's base screen: every screen but the exit screen and the crop screen extends it.
 */
public class BaseActivity extends AppCompatActivity {
}
