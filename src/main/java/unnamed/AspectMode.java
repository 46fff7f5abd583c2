/*
 * Two aspect fitting modes, meet and slice, carrying no extra data.
 */
package unnamed;

public enum AspectMode {
    meet,
    slice;

    AspectMode() {
    }
}
