package com.norvilio.reg.spid35app.orders.presentation.viewmodel

import action.OrdersAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderDetail
import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData
import com.norvilio.reg.spid35app.orders.ui.OrdersPagingSource
import app.intents.OrdersIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.injection4.OrdersProcessor
import app.order.state.OrderListState
import app.orders.state.OrdersListState
import app.unauthorized.user.UnauthorizedUserViewModel
import javax.inject.Inject

/**
 * Esta clase es utilizada para el acceso a los casos de uso de las  ordenes del usuario.
 */
class OrdersViewModel
@Inject
constructor(
    private val ordersProcessor: OrdersProcessor
) : ViewModel(), UnauthorizedUserViewModel<OrderListState> {

    private val ordersPagingData = OrdersPagingData()

    /**
     * Define @LiveData para el detalle de cada orden.
     */
    private val _orderDetailLiveData = MutableLiveData<OrderDetail>()

    /**
     * Define @LiveData para el estado de la orden.
     */
    val state = MutableLiveData<OrdersListState>()

    // ---------------------------------------------------------------------------------------------------------------------

    /**
     *  Define el canal utilizado para realizar intentos de usuario.
     */
    private val userIntents: Channel<OrdersIntent> = Channel()

    /**
     * Define la función que acciona el proceso del intento de usuario.
     *
     * A través de la clase @intent, ejecutamos cada caso de uso por medio del @when
     */
    internal fun handleIntent(userIntent: OrdersIntent) {
        when (userIntent) {
            is OrdersIntent.GetOrdersInCourse -> getOrdersInCourse(userIntent.isForSilentPush)
            is OrdersIntent.Refresh -> resetUnauthorizedUserCachedInfo(viewModelScope)
            is OrdersIntent.GetOrderDetailUiIntent -> getOrderDetail(userIntent.orderNunmber)
            is OrdersIntent.RemoveLocalOrderPendingIntent -> removeLocalOrderPending(userIntent.orderNumber)
        }
    }

    /**
     * Ejecuta el caso por uso que muestras todas las ordenes que siguen en curso.
     */
    private fun getOrdersInCourse(isForSilentPush: Boolean) {
        // Posted before the coroutine starts so the list is cleared first. postValue keeps only
        // the latest pending value, so observers may go straight to the result.
        setState(OrdersListState.OrdersIdleState)
        viewModelScope.launch(Dispatchers.Default) {

            when (val result = ordersProcessor.process(OrdersAction.ResetOrdersAction)) {
                is OrderListState.OrderListResult.Success -> {
                    setState(OrdersListState.OrdersInCourseState.Success(result.orderList.listOfOrders))
                }

                is OrderListState.OrderListResult.Error -> {
                    // For a silent push, errors show EmptyCourseState instead of an error state
                    // carrying the code.
                    setState(
                        if (!isForSilentPush) OrdersListState.OrdersInCourseState.Error(result.errorCode)
                        else OrdersListState.OrdersInCourseState.EmptyCourseState
                    )
                }

                is OrderListState.OrderListLoadState -> setState(OrdersListState.OrdersInCourseState.NoneOrdersState)

                is OrderListState.OrderListIdle -> setState(
                    if (!isForSilentPush) OrdersListState.InitialOrdersState
                    else OrdersListState.OrdersInCourseState.EmptyCourseState
                )

                else -> Unit
            }
        }
    }

    /**
     * Ejecuta el caso por uso que obtiene el detalle de una orden en especifico.
     */
    private fun getOrderDetail(orderNumber: String) {
        viewModelScope.launch(Dispatchers.Default) {
            // Only a successful result updates the detail. Any other result leaves the previous
            // detail in place.
            when (val result =
                ordersProcessor.process(OrdersAction.GetOrderDetailAction(orderNumber))) {
                is OrderListState.OrderDetailResult.Success -> {
                    // setValue must run on the main thread, so the dispatcher is switched here
                    // instead of posting the value.
                    withContext(Dispatchers.Main) {
                        _orderDetailLiveData.value = result.orderDetail
                    }
                }
                else -> Unit
            }
        }
    }

    private fun removeLocalOrderPending(orderNumber: String) {
        // viewModelScope defaults to the main dispatcher, and the processor result is not used.
        viewModelScope.launch {
            ordersProcessor.process(OrdersAction.GetOrderAction(orderNumber))
        }
    }

    override suspend fun UnauthorizedUserViewModel<OrderListState>.resetCache(): OrderListState {
        return ordersProcessor.process(OrdersAction.ClearOrdersAction)
    }

    override fun UnauthorizedUserViewModel<OrderListState>.clearCachedInfo() {
        setState(OrdersListState.EmptyOrdersState)
    }

    // Each call builds a new Pager. cachedIn only shares the flow returned by that particular
    // call.
    fun getOrdersPagingFlow(): Flow<PagingData<Order>> {
        // Keeps at most 200 loaded items, which is 10 pages of 20. Paging requires maxSize to be
        // at least pageSize plus twice prefetchDistance. prefetchDistance defaults to pageSize, so
        // that is 20 + 2 × 20 = 60, well under 200.
        return Pager(
            config = PagingConfig(pageSize = 20, maxSize = 200)
        ) {
            // The factory must build a new source on every invalidation. All of these sources
            // share the same ordersPagingData instance.
            OrdersPagingSource(ordersProcessor, ordersPagingData)
        }.flow.cachedIn(viewModelScope)
    }

    // --------------------------- En caso de interacción con el ESTADO -------------------------------------

    /**
     * En está función obtiene el estado de la orden.
     */
    fun observeState(): LiveData<OrdersListState> {
        return state
    }

    fun setState(state: OrdersListState) {
        this.state.postValue(state)
    }
}
