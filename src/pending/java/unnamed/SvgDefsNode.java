/*
 * SVG container node for the "defs" element, flagged as not rendered.
 */
package unnamed;

public final class SvgDefsNode extends SvgContainerNode implements NotRenderedNode {
    @Override
    public final String getTagName() {
        return "defs";
    }

}
