package com.visioglobe.libVisioMove;

/**
 * Stand-in for VisioGlobe's VisioMove SDK class of this name (a 3D map renderer; the vendor's jar and
 * native library are not served). Only the members the older edition calls; it draws nothing.
 */
public class VgPositionToolbox {
    private static final String SCENE = "scene";
    public VgSRSConstRefPtr getSceneSRS() { return new VgSRSConstRefPtr(SCENE); }
    /** The stand-in's scene coordinates are geographic ones, so conversions leave positions as they are. */
    public void geoConvert(VgPosition pPosition, VgSRSConstRefPtr pSRS) {}
    public void convert(VgPosition pPosition, VgSRSConstRefPtr pSRS) {}
    public VgPosition offsetPosition(VgPosition p, double heading, double pitch, double distance) {
        double h = Math.toRadians(heading), dm = distance * Math.cos(Math.toRadians(pitch));
        double dLat = dm * Math.cos(h) / 111320.0;
        double dLon = dm * Math.sin(h) / (111320.0 * Math.cos(Math.toRadians(p.getMYOrLatitude())));
        return new VgPosition(p.getMXOrLongitude() + dLon, p.getMYOrLatitude() + dLat,
                p.getMZOrAltitude() + distance * Math.sin(Math.toRadians(pitch)));
    }
    /** Great-circle distance in metres between two geographic positions. */
    public double computeDistance(VgPosition a, VgPosition b) {
        double la1 = Math.toRadians(a.getMYOrLatitude()), la2 = Math.toRadians(b.getMYOrLatitude());
        double dla = la2 - la1, dlo = Math.toRadians(b.getMXOrLongitude() - a.getMXOrLongitude());
        double s = Math.sin(dla / 2) * Math.sin(dla / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dlo / 2) * Math.sin(dlo / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(s), Math.sqrt(1 - s));
    }
}
