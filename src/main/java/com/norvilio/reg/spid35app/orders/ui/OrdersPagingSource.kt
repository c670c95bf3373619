/*
 * Loads pages of orders for the Paging library by writing the requested page into the shared
 * OrdersPagingData, sending a GetOrdersAction through OrdersProcessor and mapping the returned
 * state to a Page or an Error. Only delivered or canceled orders are kept, and page keys are
 * 1-based page numbers taken from the returned list. Every other state, an empty list and any
 * exception become an Error whose message is a short code, logged through Logger2. Each load
 * updates page and pages on ordersPagingData, so that object carries state between loads.
 */
package com.norvilio.reg.spid35app.orders.ui

import androidx.paging.PagingSource
import androidx.paging.PagingState
import action.OrdersAction
import com.norvilio.reg.spid35app.domain.model.orders.Order
import app.injection4.OrdersProcessor
import logging.Logger as Logger2
import app.order.state.OrderListState
import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData

class OrdersPagingSource(
    private val ordersProcessor: OrdersProcessor,
    private val ordersPagingData: OrdersPagingData
) : PagingSource<Int, Order>() {

    /**
     * Keeps orders where isDelivered() or isCanceled() is true, so a page can come back shorter
     * than the processor's list, or even empty.
     */
    private fun filterFinished(orders: List<Order>): List<Order> {
        return orders.filter {
            it.isDelivered() || it.isCanceled()
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        try {
            // A null key means the initial load, which starts at page 1.
            val page = params.key ?: 1
            // The page is set on the shared object before processing because the action carries
            // that object, not the page number.
            ordersPagingData.page = page

            val processedState = ordersProcessor.process(OrdersAction.GetOrdersAction(ordersPagingData))
            when (processedState) {
                is OrderListState.OrderListLoadState.Success -> {
                    // The emptiness check is on the raw list before filtering, and an empty raw
                    // list is reported as an error rather than an empty page.
                    if (processedState.orderList.listOfOrders.isNotEmpty()) {
                        val listOfOrders = filterFinished(
                            processedState.orderList.listOfOrders
                        )
                        val orderList = processedState.orderList
                        // Example: page 1 of 3 gives prevKey null and nextKey 2, and page 3 of 3
                        // gives prevKey 2 and nextKey null; a null page or pages makes the !!
                        // throw, which the catch below turns into error_general.
                        val previousPage = if (orderList.page!! >= 2) {
                            orderList.page!! - 1
                        } else {
                            null
                        }
                        val nextPage = if (orderList.page!! < orderList.pages!!) {
                            orderList.page!! + 1
                        } else {
                            null
                        }
                        // Stores the total page count back into the shared object.
                        ordersPagingData.pages = orderList.pages!!
                        return LoadResult.Page(
                            data = listOfOrders,
                            prevKey = previousPage,
                            nextKey = nextPage
                        )
                    } else {
                        return LoadResult.Error(Throwable("error_empty_list").apply {
                            Logger2.d(this)
                        })
                    }
                }

                is OrderListState.OrderListLoadState.OrderListLoadEmpty -> {
                    // OrderListLoadEmpty is reported as unauthorized_user, not as an empty page.
                    return LoadResult.Error(Throwable("unauthorized_user").apply {
                        Logger2.d(this)
                    })
                }

                is OrderListState.OrderListLoadState.OrderListLoadIdle -> {
                    return LoadResult.Error(Throwable("error_general").apply {
                        Logger2.d(this)
                    })
                }

                is OrderListState.OrderListLoadState.OrderListLoadLoading -> {
                    return LoadResult.Error(Throwable("error_paging").apply {
                        Logger2.d(this)
                    })
                }

                is OrderListState.OrderListIdle ->  {
                    return LoadResult.Error(Throwable("error_general").apply {
                        Logger2.d(this)
                    })
                }

                else -> {
                    return LoadResult.Error(Throwable("error_general").apply {
                        Logger2.d(this)
                    })
                }
            }
        } catch (e: Exception) {
            // Any exception, including the !! failures above, ends as error_general, and the
            // original exception is only logged.
            Logger2.d(e)
            return LoadResult.Error(Throwable("error_general"))
        }
    }

    companion object {}

    /**
     * Reloads around the anchor: one after the closest page's prevKey, else one before its
     * nextKey; e.g. prevKey 2 gives 3, and a first page with prevKey null and nextKey 2 gives 1.
     * With no anchor it returns null.
     */
    override fun getRefreshKey(state: PagingState<Int, Order>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }
}
