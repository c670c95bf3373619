package com.norvilio.reg.spid35app.domain.remoteconfig

import javax.inject.Inject

/** Keeps the remote configuration of order cancelling. */
class SaveDataCancelOrderUseCase @Inject constructor()
