// Stand-in for Google Play services' IObjectWrapper: an object passed opaquely between the Maps client and its delegates.
package com.google.android.gms.dynamic;

public interface IObjectWrapper {
}
