package location

/** Gives the device's location to the home. */
class LocationProvider
