package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The one base of the app's screens: the casts in the shared listeners need Getphoto, the editors
 * and the players to share it.
 */
public class BaseActivity extends AppCompatActivity {
}
