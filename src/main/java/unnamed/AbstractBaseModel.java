package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Abstract type over AppCompatActivity that declares no members of its own.
 */
public abstract class AbstractBaseModel extends AppCompatActivity {
}
