package unnamed;

/**
 * Computes sunrise and sunset for a place and instant. Times are milliseconds since the Unix
 * epoch, or -1 when the sun does not cross the horizon that day.
 */
public final class SunTimesCalculator {
    public static SunTimesCalculator instance;

    // 0 when the sun is up at the given time, 1 when it is down
    public int polarStatus;
    public long sunriseTime;
    public long sunsetTime;

    public final void calculateSunTimes(final double lat, final double lon, final long timeMillis) {
        final long msAtEpoch2000 = 946728000000L;
        // Days since the 2000 epoch
        final float n = (timeMillis - msAtEpoch2000) / 8.64E07F;
        // Solar mean anomaly
        final float m = 0.01720197F * n + 6.24006F;
        final double center = Math.sin(m) * 0.03341960161924362 + m;
        final double center2 = Math.sin(2.0F * m) * 0.00034906598739326 + center;
        // Ecliptic longitude
        final double j = Math.sin(m * 3.0F) * 5.236000106378924e-06 + center2 + 1.796593063 + Math.PI;
        final double lonOffset = -lon / 360.0;
        // Rounds to the nearest whole day of solar transit at this longitude. For example, lon 90
        // gives lonOffset -0.25 day.
        final double jStar = Math.round(n - 0.0009F - lonOffset) + 0.0009F + lonOffset;
        // Solar transit
        final double jTransit = Math.sin(2.0 * j) * -0.0069 + (Math.sin(m) * 0.0053 + jStar);
        // Declination of the sun
        final double d = Math.asin(Math.sin(0.4092797040939331) * Math.sin(j));

        // Calculate hour angle
        final double latRad = 0.01745329238474369 * lat;
        final double cosOmega = (Math.sin(-0.10471975803375244) - Math.sin(d) * Math.sin(latRad)) / (Math.cos(d) * Math.cos(latRad));
        // cosOmega at or above 1 means the sun stays below the horizon all day. At or below -1 it
        // stays above all day.
        if (cosOmega >= 1) {
            this.polarStatus = 1;
            this.sunsetTime = -1;
            this.sunriseTime = -1;
        }
        else if (cosOmega <= -1) {
            this.polarStatus = 0;
            this.sunsetTime = -1;
            this.sunriseTime = -1;
        }
        else {
            // Hour angle as a fraction of a day. acos equal to π/2 gives 0.25, so sunrise is 6
            // hours before transit and sunset 6 hours after.
            final double omega = (float) (Math.acos(cosOmega) / (2 * Math.PI));

            // Calculate sunrise and sunset times and set polar status
            this.sunsetTime = Math.round((jTransit + omega) * 8.64E07) + msAtEpoch2000;
            this.sunriseTime = Math.round((jTransit - omega) * 8.64E07) + msAtEpoch2000;
            this.polarStatus = this.sunriseTime < timeMillis && this.sunsetTime > timeMillis ? 0 : 1;
        }
    }
}
