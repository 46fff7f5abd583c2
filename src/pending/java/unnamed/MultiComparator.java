/*
 * A Comparator whose kind chooses one of eleven orderings: kinds 0 to 5 and 7 to 9 delegate to
 * static helpers on media and crash-report library classes, kind 6 orders byte arrays itself, and
 * any other kind compares Doubles. Both arguments must have the type that kind casts to, otherwise
 * ClassCastException is thrown.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.mp4.SlowMotionData;
import com.google.android.exoplayer2.source.dash.BaseUrlExclusionList;
import com.google.android.exoplayer2.source.dash.manifest.BaseUrl;
import com.google.android.exoplayer2.trackselection.BaseTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class MultiComparator implements Comparator {
    public final int kind;

    public MultiComparator(int kind2) {
        this.kind = kind2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return BaseTrackSelection.a((Format) obj, (Format) obj2);
            case 1:
                return BaseUrlExclusionList.a((BaseUrl) obj, (BaseUrl) obj2);
            case 2:
                return CrashlyticsReportPersistence.d((File) obj, (File) obj2);
            case 3:
                return CrashlyticsReportPersistence.c((File) obj, (File) obj2);
            case 4:
                return DefaultTrackSelector.d((Integer) obj, (Integer) obj2);
            case 5:
                return DefaultTrackSelector.c((Integer) obj, (Integer) obj2);
            case 6:
                // Shorter arrays sort first whatever their content, so lengths 2 and 3 give -1.
                // Equal lengths compare bytes as signed values, so {1, 5} against {1, 7} gives -2
                // and a byte 0x80, which is -128, sorts before 0x01.
                byte[] bArr = (byte[]) obj;
                byte[] bArr2 = (byte[]) obj2;
                if (bArr.length == bArr2.length) {
                    for (int i = 0; i < bArr.length; i++) {
                        byte b = bArr[i];
                        byte b2 = bArr2[i];
                        if (b != b2) {
                            return b - b2;
                        }
                    }
                    return 0;
                }
                return bArr.length - bArr2.length;
            case 7:
                return LeastRecentlyUsedCacheEvictor.a((CacheSpan) obj, (CacheSpan) obj2);
            case 8:
                return SessionReportingCoordinator.a((CrashlyticsReport.CustomAttribute) obj, (CrashlyticsReport.CustomAttribute) obj2);
            case 9:
                return SlowMotionData.Segment.a((SlowMotionData.Segment) obj, (SlowMotionData.Segment) obj2);
            // Double.compareTo orders NaN above every other value and -0.0 below 0.0.
            default:
                return ((Double) obj).compareTo((Double) obj2);
        }
    }
}
