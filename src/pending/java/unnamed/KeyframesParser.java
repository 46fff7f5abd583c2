/*
 * Parses a property's keyframes from the JSON object's "k" entry, ignoring other keys. A string
 * value is an expression: a warning is recorded and an empty list returned. An array starting with
 * a number is read as one value, and any other array as a series of keyframes. A non-array value
 * is read as one value. The parsed keyframes are then linked so each ends where the next begins.
 */
package unnamed;

import java.util.ArrayList;

public abstract class KeyframesParser {
	public static final JsonKeyOptions keyName;

	/**
	 * Each keyframe's endFrame becomes the next one's startFrame, so starts of 0, 10 and 20 give
	 * end frames 10 and 20. A missing end value is taken from the next start value, and a path
	 * keyframe then refreshes itself. The last keyframe is removed when it lacks a start or end
	 * value and it is not the only entry.
	 */
	public static void linkKeyframes(final ArrayList list) {
		for (int size = list.size(), i = 0; i < size - 1; ++i) {
			final KeyframeValue keyframeValue = (KeyframeValue) list.get(i);
			final KeyframeValue keyframeValue2 = (KeyframeValue) list.get(i + 1);
			keyframeValue.endFrame = keyframeValue2.startFrame;
			if (keyframeValue.endValue == null && keyframeValue2.startValue != null) {
				keyframeValue.endValue = keyframeValue2.startValue;
				if (keyframeValue instanceof PathKeyframeValue) {
					((PathKeyframeValue) keyframeValue).refresh();
				}
			}
		}
		final KeyframeValue keyframeValue3 = (KeyframeValue) list.get(list.size() - 1);
		if ((keyframeValue3.startValue != null && keyframeValue3.endValue != null) || list.size() <= 1) {
			return;
		}
		list.remove(keyframeValue3);
	}

	public static ArrayList parseKeyframes(final JsonReader2 reader, final CompositionInfo composition, final float factor, final ValueParser valueParser, final boolean passThroughFlag) throws JsonReadException {
		final ArrayList list = new ArrayList();
		if (reader.peek() == TokenKind.STRING) {
			composition.addWarning("Lottie doesn't support expressions.");
			return list;
		}
		reader.beginObject();
		while (reader.hasNext()) {
			// Index 0 is the only key in keyName, "k"; other keys are skipped.
			if (reader.selectName(KeyframesParser.keyName) != 0) {
				reader.skipValue();
			} else if (reader.peek() == TokenKind.BEGIN_ARRAY) {
				reader.beginArray();
				// The fifth argument to KeyframeReader.read is false for a single value and true
				// for each entry of a keyframe array.
				if (reader.peek() == TokenKind.NUMBER) {
					list.add(KeyframeReader.read(reader, composition, factor, valueParser, false, passThroughFlag));
				} else {
					while (reader.hasNext()) {
						list.add(KeyframeReader.read(reader, composition, factor, valueParser, true, passThroughFlag));
					}
				}
				reader.endArray();
			} else {
				list.add(KeyframeReader.read(reader, composition, factor, valueParser, false, passThroughFlag));
			}
		}
		reader.endObject();
		linkKeyframes(list);
		return list;
	}

	static {
		keyName = JsonKeyOptions.of("k");
	}
}
