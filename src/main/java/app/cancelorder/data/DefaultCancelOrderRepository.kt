/*
 * Provides an injectable CancelOrderRepository implementation that declares no members of its own.
 */
package app.cancelorder.data

import app.flags2.CancelOrderRepository
import javax.inject.Inject

class DefaultCancelOrderRepository @Inject constructor() : CancelOrderRepository
