/*
 * Thin static wrappers over platform calls: handwriting delegation on an EditText, horizontal
 * handwriting bounds on a SearchBar, and creating ad-services request builders. warmUp and release
 * have empty bodies.
 */
package unnamed;

import android.adservices.measurement.DeletionRequest;
import android.adservices.topics.GetTopicsRequest;
import android.widget.EditText;

import com.google.android.material.search.SearchBar;

public abstract class HandwritingHelper {

    public static void enableHandwriting(EditText editText) {
        editText.setIsHandwritingDelegate(true);
    }

    public static void setHandwritingOffsets(SearchBar searchBar, float startOffset, float endOffset) {
        // Only the left and right offsets are set; top and bottom are passed as 0.
        searchBar.setHandwritingBoundsOffsets(startOffset, 0, endOffset, 0);
    }

    public static void warmUp() {
        // Does nothing
    }

    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static void newDeletionRequestBuilder() {
        new DeletionRequest.Builder();
    }

    public static void release() {
        // Does nothing
    }

}
