package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/** What the font picker tells the screen that opened it: a font was chosen, or the font path changed. */
public interface FontListener {
    void onFontSelected(AppCompatActivity activity);

    void onFontPathChanged(String currentPath);

    void onReceiveError(int code, String message, String failingUrl);
}
