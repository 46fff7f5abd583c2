/*
 * Holds two Class values and a Glide ResourceTranscoder. All three fields are final and set only
 * by the constructor.
 */
package unnamed;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class TypeConverterEntry
{
    public final Class firstType;
    public final Class secondType;
    public final ResourceTranscoder converter;

    public TypeConverterEntry(final Class firstType, final Class secondType, final ResourceTranscoder converter)
    {
        this.firstType = firstType;
        this.secondType = secondType;
        this.converter = converter;
    }
}
