/*
 * Static helpers that read colors, floats and points from a pull-style JsonReader2, each consuming
 * one JSON value in place. parsePoints walks an array of arrays and opens each inner array before
 * calling parsePoint, so parsePoint sees a NUMBER token there. That branch reads two numbers and
 * leaves the closing bracket to parsePoints. parseFloat accepts either a plain number or an array,
 * and for an array it uses the first element.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class JsonParsers {
    /**
     * selectName returns 0 for "x", 1 for "y", and another index for any other key.
     */
    public static final ImmutableList POINT_KEYS = ImmutableList.of("x", "y");

    public static int parseColor(JsonReader2 jsonReader2) throws JsonReadException {
        jsonReader2.beginArray();

        // Components are fractions scaled by 255 and truncated, so 0.5 gives 127 and 1.0 gives
        // 255. A fourth element such as alpha is skipped, and Color.rgb always yields an opaque
        // color.
        int r = (int) (jsonReader2.nextDouble() * 255);
        int g = (int) (jsonReader2.nextDouble() * 255);
        int b = (int) (jsonReader2.nextDouble() * 255);
        while (jsonReader2.hasNext()) {
            jsonReader2.skipValue();
        }
        jsonReader2.endArray();
        return Color.rgb(r, g, b);
    }

    /**
     * Both coordinates are multiplied by scale. For example, [10, 20] with scale 2 gives (20, 40).
     */
    public static PointF parsePoint(JsonReader2 jsonReader2, float scale) throws JsonReadException {
        switch (jsonReader2.peek()) {
            case BEGIN_ARRAY:
                jsonReader2.beginArray();
                float x = (float) jsonReader2.nextDouble();
                float y = (float) jsonReader2.nextDouble();
                // Extra elements such as a third coordinate are skipped so endArray finds the
                // closing bracket.
                while (jsonReader2.peek() != JsonToken.END_ARRAY) {
                    jsonReader2.skipValue();
                }
                jsonReader2.endArray();
                return new PointF(x * scale, y * scale);
            case BEGIN_OBJECT:
                jsonReader2.beginObject();
                // Missing keys stay 0, so {"y": 3} with scale 2 gives (0, 6). Unknown keys are
                // skipped along with their values.
                float x2 = 0;
                float y2 = 0;
                while (jsonReader2.hasNext()) {
                    switch (jsonReader2.selectName(POINT_KEYS)) {
                        case 0:
                            x2 = parseFloat(jsonReader2);
                            break;
                        case 1:
                            y2 = parseFloat(jsonReader2);
                            break;
                        default:
                            jsonReader2.skipName();
                            jsonReader2.skipValue();
                    }
                }
                jsonReader2.endObject();
                return new PointF(x2 * scale, y2 * scale);
            // Reached when the caller has already opened the enclosing array. The closing bracket
            // is left for the caller to consume.
            case NUMBER:
                float x3 = (float) jsonReader2.nextDouble();
                float y3 = (float) jsonReader2.nextDouble();
                while (jsonReader2.hasNext()) {
                    jsonReader2.skipValue();
                }
                return new PointF(x3 * scale, y3 * scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + jsonReader2.peek());
        }
    }

    public static ArrayList parsePoints(JsonReader2 jsonReader2, float scale) throws JsonReadException {
        ArrayList points = new ArrayList();
        jsonReader2.beginArray();
        // Collection stops at the first element that is not an array. For example, [[1,2],[3,4]]
        // with scale 1 gives (1,2) and (3,4).
        while (jsonReader2.peek() == JsonToken.BEGIN_ARRAY) {
            jsonReader2.beginArray();
            points.add(parsePoint(jsonReader2, scale));
            jsonReader2.endArray();
        }
        jsonReader2.endArray();
        return points;
    }

    public static float parseFloat(JsonReader2 jsonReader2) throws JsonReadException {
        JsonToken token = jsonReader2.peek();
        switch (token) {
            case NUMBER:
                return (float) jsonReader2.nextDouble();
            // Only the first element of an array is used, so [0.5, 9] yields 0.5. Any other token
            // type throws IllegalArgumentException.
            case BEGIN_ARRAY:
                jsonReader2.beginArray();
                float val = (float) jsonReader2.nextDouble();
                while (jsonReader2.hasNext()) {
                    jsonReader2.skipValue();
                }
                jsonReader2.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
