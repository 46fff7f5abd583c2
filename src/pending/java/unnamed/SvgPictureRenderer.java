/*
 * Holds a parsed SVG document, draws it into an Android Picture and resolves element ids for
 * references inside it. renderPicture builds a fresh SvgRenderer per call at 96 dpi, seeds its
 * style and state stacks, sizes the viewport from the document's width and height, then renders;
 * with no document it logs a warning and returns an empty recording. Id lookups check the root,
 * then a memo map, then search the tree depth first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

public final class SvgPictureRenderer {
    public SvgDocument rootElement = null;
    public final TaggedCallback elementCache = new TaggedCallback(8);
    public final HashMap<String, SvgElement> pictureCache = new HashMap<>();
    public final int maxCacheSize = 100;

    /**
     * Depth-first in document order: the container itself is tested first, then each child's id
     * before descending into it; children that are not elements are skipped.
     */
    public static SvgElement findElementById(SvgContainer container, String id) {
        SvgElement svgElement = (SvgElement) container;
        if (id.equals(svgElement.id))
            return svgElement;
        for (SvgNode node : (List<SvgNode>) container.getChildren()) {
            if (!(node instanceof SvgElement))
                continue;
            SvgElement svgElement2 = (SvgElement) node;
            if (id.equals(svgElement2.id))
                return svgElement2;
            if (node instanceof SvgContainer) {
                SvgElement svgElement3 = findElementById((SvgContainer) node, id);
                if (svgElement3 != null)
                    return svgElement3;
            }

        }
        return null;
    }

    public final SvgElement findElement(String id) {
        if (id == null || id.length() == 0)
            return null;
        // rootElement must be set before any non-empty id is looked up.
        if (id.equals(rootElement.id))
            return rootElement;
        HashMap<String, SvgElement> hashMap = pictureCache;
        if (hashMap.containsKey(id)) {
            return (SvgElement) hashMap.get(id);
        }
        SvgElement svgElement = findElementById(rootElement, id);
        // Misses are stored as null as well, so a later lookup of the same id returns null from
        // the map without searching again.
        hashMap.put(id, svgElement);
        return svgElement;
    }

    public final Picture renderPicture(int widthPx, int heightPx) {
        Picture picture = new Picture();
        Canvas canvas = picture.beginRecording(widthPx, heightPx);
        // The requested size is the default viewport; the document's width and height replace it
        // below when present. Example: renderPicture(200, 100) with neither set renders into 200
        // by 100.
        ClipPath clipRect = new ClipPath(0.0f, 0.0f, widthPx, heightPx);
        SvgRenderer svgRenderer = new SvgRenderer();
        svgRenderer.canvas = null;
        svgRenderer.dpi = 0.0f;
        svgRenderer.elementList = new ArrayList<>();
        svgRenderer.layerList = new ArrayList<>();
        svgRenderer.clipList = new ArrayList<>();
        svgRenderer.depth = 0;
        svgRenderer.canvas = canvas;
        svgRenderer.dpi = 96.0f;
        svgRenderer.cacheLimit = maxCacheSize;
        svgRenderer.currentTarget = null;
        svgRenderer.owner = this;
        SvgDocument svgDocument = rootElement;
        if (svgDocument == null) {
            Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.");
        } else {
            ClipPath clipPath = svgDocument.viewBox;
            SvgStyleSheet svgStyleSheet = svgDocument.styleSheet;
            svgRenderer.state = new SvgPaintState();
            svgRenderer.stateStack = new Stack<>();
            RenderStyle defaultStyle = RenderStyle.createDefault();
            svgRenderer.updateStyle(svgRenderer.state, defaultStyle);
            SvgPaintState svgPaintState = svgRenderer.state;
            svgPaintState.viewPort = null;
            svgPaintState.directRendering = false;
            svgRenderer.stateStack.push(new SvgPaintState(svgPaintState));
            svgRenderer.parentStack = new Stack<>();
            svgRenderer.matrixStack = new Stack<>();
            Boolean bl = svgDocument.directRendering;
            // The document's own directRendering setting, when present, overrides the false set
            // just above.
            if (bl != null) {
                svgRenderer.state.directRendering = bl;
            }
            svgRenderer.initState(true);

            ClipPath clipPath2 = new ClipPath(clipRect);
            GradientStop svgStop = svgDocument.width;
            if (svgStop != null) {
                clipPath2.width = svgStop.toPixels(svgRenderer, clipPath2.width);
            }
            svgStop = svgDocument.height;
            if (svgStop != null) {
                clipPath2.height = svgStop.toPixels(svgRenderer, clipPath2.height);
            }
            svgRenderer.render(svgDocument, clipPath2, clipPath, svgStyleSheet);
            svgRenderer.finishRender();
        }
        // Recording is ended on both paths, so the returned Picture is finished, and empty when
        // there was no document.
        picture.endRecording();
        return picture;
    }

    // Resolves a quoted "#id" reference to an element of the document
    public final SvgElement parseElementRef(String string) {
        if (string == null)
            return null;
        String string2 = string;
        // Strips one pair of matching outer quotes and unescapes that quote inside; then
        // backslash-newline is dropped and \A becomes a newline. Example: '#logo' becomes #logo
        // and looks up logo; a bare # or a string without # gives null.
        if (string.startsWith("\"") && string.endsWith("\"")) {
            string2 = string.substring(1, string.length() - 1).replace("\\\"", "\"");
        } else if (string.startsWith("'") && string.endsWith("'")) {
            string2 = string.substring(1, string.length() - 1).replace("\\'", "'");
        }
        string = string2.replace("\\\n", "").replace("\\A", "\n");
        if (string.length() > 1 && string.startsWith("#")) {
            return findElement(string.substring(1));
        }
        return null;
    }
}
