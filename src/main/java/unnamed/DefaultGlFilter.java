package unnamed;

import com.marvhong.videoeffect.GlFilter;

/** The filter that leaves the video as it is (FilterType.NONE). */
public class DefaultGlFilter extends GlFilter {
}
