/*
 * Plain mutable data holder for one located address, with no logic; the coordinates are doubles
 * and stay 0 until set.
 */
package support.common.app.tools.location;

/**
 * A located address: province (adminArea), city (locality or city), district (subLocality or
 * district), street, place name and coordinates.
 */
public class LocationEvent {

    public String adminArea;
    public String locality;
    public String subLocality;
    public String city;
    public String district;
    public String street;
    public String featureName;
    public double latitude;
    public double longitude;
}
