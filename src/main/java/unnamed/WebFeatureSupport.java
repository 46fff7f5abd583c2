package unnamed;

/**
 * Names the WebView features the installed WebView provider supports.
 */
public interface WebFeatureSupport {
    String[] getSupportedFeatures();
}
