/*
 * Stateless helper; convert takes GCJ-02 degrees and returns a new two-element array.
 */
package app.location;

/**
 * : 坐标转换，将高德/腾讯使用的火星坐标(GCJ-02)转换为百度坐标(BD-09)
 */
public final class CoordinateConverter {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    private CoordinateConverter() {
    }

    /** Returns {latitude, longitude} in BD-09. */
    public static double[] convert(double lat, double lng) {
        // Treats (lng, lat) as a point: z is its distance from the origin and theta its angle,
        // each nudged by a small sine or cosine term.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
