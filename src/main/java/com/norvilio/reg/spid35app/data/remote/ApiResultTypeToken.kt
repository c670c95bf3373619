/*
 * Gson TypeToken subclass that supplies the runtime Type of DeleteCardError.
 */
package com.norvilio.reg.spid35app.data.remote

import com.google.gson.reflect.TypeToken
import app.deletecard.DeleteCardError

class ApiResultTypeToken : TypeToken<DeleteCardError>()
