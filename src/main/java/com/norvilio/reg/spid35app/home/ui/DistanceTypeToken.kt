/*
 * Gson type token that carries the ConfigsByCountry type for deserialization.
 */
package com.norvilio.reg.spid35app.home.ui

import com.google.gson.reflect.TypeToken
import alretec.ConfigsByCountry

class DistanceTypeToken : TypeToken<ConfigsByCountry>()
