/*
 * Gson type token for deserializing a ConfigsByCountry JSON value.
 */
package com.norvilio.reg.spid35app.style.base.lifecycle

import com.google.gson.reflect.TypeToken
import alretec.ConfigsByCountry

class FragmentConfigToken: TypeToken<ConfigsByCountry>()
