/*
 * Gives each map XML attribute a fixed index into the MapAttrs id array. A constant's value is the
 * position of that attribute's id in MapAttrs, so the two must stay in step.
 */
package app.maps;

/**
 * Indexes of the map XML attributes and the attribute ids they refer to.
 */
public final class MapAttributes {

    /**
     * The indexes run from 0 to 23 without gaps, one per entry of MapAttrs. For example,
     * MapAttrs_cameraZoom = 7 selects MapAttrs[7], the eighth id.
     */
    public static int MapAttrs_ambientEnabled = 0;
    public static int MapAttrs_cameraBearing = 1;
    public static int MapAttrs_cameraMaxZoomPreference = 2;
    public static int MapAttrs_cameraMinZoomPreference = 3;
    public static int MapAttrs_cameraTargetLat = 4;
    public static int MapAttrs_cameraTargetLng = 5;
    public static int MapAttrs_cameraTilt = 6;
    public static int MapAttrs_cameraZoom = 7;
    public static int MapAttrs_latLngBoundsNorthEastLatitude = 8;
    public static int MapAttrs_latLngBoundsNorthEastLongitude = 9;
    public static int MapAttrs_latLngBoundsSouthWestLatitude = 10;
    public static int MapAttrs_latLngBoundsSouthWestLongitude = 11;
    public static int MapAttrs_liteMode = 12;
    public static int MapAttrs_mapType = 13;
    public static int MapAttrs_uiCompass = 14;
    public static int MapAttrs_uiMapToolbar = 15;
    public static int MapAttrs_uiRotateGestures = 16;
    public static int MapAttrs_uiScrollGestures = 17;
    public static int MapAttrs_uiScrollGesturesDuringRotateOrZoom = 18;
    public static int MapAttrs_uiTiltGestures = 19;
    public static int MapAttrs_uiZoomControls = 20;
    public static int MapAttrs_uiZoomGestures = 21;
    public static int MapAttrs_useViewLifecycle = 22;
    public static int MapAttrs_zOrderOnTop = 23;
    /**
     * Holds 24 attribute ids in ascending order. Inserting or removing an entry shifts every later
     * position, so each constant after that point would then have to change.
     */
    public static int[] MapAttrs = {2130968634, 2130968730, 2130968731,
            2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130969228,
            2130969229, 2130969230, 2130969231, 2130969336, 2130969360,
            2130969886, 2130969887, 2130969888, 2130969889, 2130969890,
            2130969891, 2130969892, 2130969893, 2130969899, 2130969930};

    private MapAttributes() {
    }
}
