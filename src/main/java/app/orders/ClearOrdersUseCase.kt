/*
 * Clears orders only by asking the shared OrdersRepository to disconnect.
 */
package app.orders

import app.orders2.OrdersRepository
import javax.inject.Inject

class ClearOrdersUseCase @Inject constructor(private val repository: OrdersRepository){
    fun clearOrders() {
        repository.disconnect()
    }
}
