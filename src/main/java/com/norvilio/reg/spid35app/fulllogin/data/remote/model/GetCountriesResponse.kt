package com.norvilio.reg.spid35app.fulllogin.data.remote.model

import com.norvilio.reg.spid35app.fulllogin.data.model.CountryEntity

/**
 * Body of `GET /api/v1/user/countries`: a JSON array of countries.
 */
class GetCountriesResponse : ArrayList<CountryEntity>()
