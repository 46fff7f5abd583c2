// Stand-in for mobile-ffmpeg's StatisticsCallback (not served by the registry): told how far a running command has got.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
