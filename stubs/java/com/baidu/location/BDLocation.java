// Stand-in for the Baidu location SDK (not available here): a fix built from Android's Location and,
// when Geocoder gave one, its Address.
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    private final Location location;
    private Address address;
    private String province = "";
    private String city = "";
    private String district = "";
    private String street = "";

    public BDLocation(Location location, android.location.Address addr) {
        this.location = location;
        if (addr != null) {
            province = text(addr.getAdminArea());
            city = text(addr.getLocality());
            district = text(addr.getSubLocality());
            street = text(addr.getThoroughfare());
            address = new Address(addr.getMaxAddressLineIndex() >= 0 ? addr.getAddressLine(0)
                    : province + city + district + street);
        }
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public boolean hasAddr() {
        return address != null;
    }

    public Address getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    /**
     * Android's WGS84 values; the SDK converts to the coordinate type set, such as bd09ll.
     */
    public double getLatitude() {
        return location.getLatitude();
    }

    public double getLongitude() {
        return location.getLongitude();
    }

    public float getRadius() {
        return location.getAccuracy();
    }
}
