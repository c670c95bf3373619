/*
 * Defines a final class with no members, holding no state or behavior.
 */
package com.norvilio.reg.spid35app.location.ui;

public final class LocationPlaceholder {
}
