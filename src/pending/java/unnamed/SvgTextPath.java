/*
 * Text element whose TextMatrixLayer serves as its path data through getPathData; its type name is
 * "textPath".
 */
package unnamed;

public final class SvgTextPath extends BaseTextElement implements PathSource
{
    public String text;
    public GradientStop textStyle;
    public TextMatrixLayer pathData;

    @Override
    public final TextMatrixLayer getPathData() {
        return pathData;
    }

    @Override
    public final String getTypeName() {
        return "textPath";
    }
}
