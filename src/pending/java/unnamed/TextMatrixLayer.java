/*
 * Text container element whose type name is "text"; it keeps the Matrix reference passed to
 * setMatrix.
 */
package unnamed;

import android.graphics.Matrix;

public final class TextMatrixLayer extends TextContainerElement implements MatrixHolder
{
    public Matrix matrix;
    
    @Override
    public final void setMatrix(final Matrix matrix) {
        this.matrix = matrix;
    }
    
    @Override
    public final String getTypeName() {
        return "text";
    }
}
