package unnamed;

import androidx.emoji2.text.EmojiMetadata;

/**
 * Walks the emoji found in a text: handleEmoji is called for each match (false stops the walk) and
 * getResult gives what was built.
 */
public interface ExecutionListener {
    boolean handleEmoji(CharSequence charSequence, int start, int end, EmojiMetadata metadata);

    Object getResult();
}
