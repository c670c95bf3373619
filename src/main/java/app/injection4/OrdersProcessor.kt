/*
 * Turns order-list actions into OrderListState values by calling the injected use cases and
 * shaping their SpidResult outcomes. process is the single entry point: it checks connectivity,
 * then sends each action to a private handler that returns a state instead of throwing. Two
 * locally stored order-number lists tie the handlers together. One holds orders whose detail is
 * still awaited; it is read through getPendingDetailOrderNumbersUseCase and pruned through
 * removePendingDetailOrderNumberUseCase. The other holds orders pending for analytics; it is read
 * through getPendingAnalyticsOrderNumbersUseCase and pruned once a detail loads. Loading the first
 * page of orders also rewrites the stored app rating info.
 */
package app.injection4

import android.content.Context
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import app.domain.FetchStringListUseCase
import app.domain.GetAppRatingInfoUseCase
import app.domain.GetCategoriesUseCase
import app.domain.GetOrderDetailUseCase
import app.domain.GetOrdersInCourseUseCase
import app.domain.ResetCachedInfoUseCase
import app.domain.SaveAppRatingInfoUseCase
import app.domain.SaveSessionUseCase
import app.domain.SaveUserDataUseCase
import app.inject.session.GetSellerLocalUseCase
import app.orders.GetOrdersUseCase
import app.order.state.OrderListState
import app.order.state.OrderListState.OrderDetailResult
import app.order.state.OrderListState.OrderDetailResult.Error as OrderDetailResultError
import app.order.state.OrderListState.OrderDetailResult.Success as OrderDetailResultSuccess
import app.order.state.OrderListState.OrderListIdle
import app.order.state.OrderListState.OrderListLoadState
import app.order.state.OrderListState.OrderListLoadState.OrderListLoadEmpty
import app.order.state.OrderListState.OrderListLoadState.OrderListLoadIdle
import app.order.state.OrderListState.OrderListLoadState.OrderListLoadLoading
import app.order.state.OrderListState.OrderListLoadState.Success as OrderListLoadSuccess
import app.order.state.OrderListState.OrderListPending.OrderListPendingIdle
import app.order.state.OrderListState.OrderListResult
import app.order.state.OrderListState.OrderListResult.Error as OrderListError
import app.order.state.OrderListState.OrderListResult.Success as OrderListSuccess
import app.order.state.OrderListState.OrderListStopped
import app.result4.SpidResult
import app.unauthorized.user.UnauthorizedUserProcessor
import action.OrdersAction
import com.norvilio.reg.spid35app.domain.model.orders.Order
import com.norvilio.reg.spid35app.domain.model.orders.OrderList
import com.norvilio.reg.spid35app.domain.model.orders.OrderTrackingStatus
import com.norvilio.reg.spid35app.domain.model.rate.AppRatingInfo
import com.norvilio.reg.spid35app.domain.remoteconfig.FetchCurrentCountryConfigsUseCase
import com.norvilio.reg.spid35app.orders.domain.model.user.orders.OrdersPagingData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements UnauthorizedUserProcessor for OrderListState, which supplies the
 * resetUnauthorizedUserCachedInfo call used for ClearOrdersAction; every collaborator comes in
 * through the injected constructor.
 */
class OrdersProcessor @Inject constructor(
  private val context: Context,
  private val getOrdersInCourseUseCase: GetOrdersInCourseUseCase,
  private val getOrdersUseCase: GetOrdersUseCase,
  private val saveAppRatingInfoUseCase: SaveAppRatingInfoUseCase,
  private val getAppRatingInfoUseCase: GetAppRatingInfoUseCase,
  private val resetAllCachedInfoUseCase: ResetCachedInfoUseCase,
  private val getPendingDetailOrderNumbersUseCase: GetCategoriesUseCase,
  private val removePendingDetailOrderNumberUseCase: SaveSessionUseCase,
  private val getPendingAnalyticsOrderNumbersUseCase: FetchStringListUseCase,
  private val removePendingAnalyticsOrderNumberUseCase: SaveUserDataUseCase,
  private val getOrderDetailUseCase: GetOrderDetailUseCase,
  private val getSellerLocalUseCase: GetSellerLocalUseCase,
  private val fetchCurrentCountryConfigsV2UseCase: FetchCurrentCountryConfigsUseCase,
) : UnauthorizedUserProcessor<OrderListState> {

  suspend fun process(action: OrdersAction): OrderListState {

    // Without a connection every action yields OrderListIdle and no use case is called.
    return if (!ConnectivityChecker.isConnected(context)) {
      OrderListIdle
    } else {
      // Each branch returns a different OrderListState subtype, so callers tell results apart by
      // type; GetOrderAction fetches nothing and only drops the order from the pending-detail
      // list.
      when (action) {
        is OrdersAction.GetOrdersAction -> getOrders(action.ordersPagingData)
        is OrdersAction.ResetOrdersAction -> getOrdersInCourse()
        is OrdersAction.ClearOrdersAction -> resetUnauthorizedUserCachedInfo(resetAllCachedInfoUseCase, OrderListStopped)
        is OrdersAction.GetOrderDetailAction -> getOrderDetail(action.orderId)
        is OrdersAction.GetOrderAction -> removeLocalOrderPending(action.orderId)
      }
    }
  }

  private suspend fun getOrderDetail(orderId: String): OrderDetailResult {
    // Requested with both isRefresh and isFirstRequest false; this call sits outside the try, so
    // anything it throws reaches the caller of process.
    val orderDetailSpidData = getOrderDetailUseCase.getOrderDetail(
      orderId = orderId,
      isRefresh = false,
      isFirstRequest = false
    )
    return try {
      if (orderDetailSpidData.exception != null) {
        OrderDetailResultError("")
      } else {
        // The non-null assertion throws when the result carries neither exception nor entity, and
        // the catch below turns that into the same error state.
        val orderDetail = orderDetailSpidData.entity!!
        val seller = getSellerLocalUseCase.getSellerLocal()
        // salesChannel is written onto the fetched entity before it is wrapped, falling back to an
        // empty string when the local seller has no sellerId.
        orderDetail.salesChannel = seller.sellerId ?: ""

        // Only a successfully loaded detail clears the order from the analytics-pending list, so a
        // failed load leaves it there for a later attempt.
        removePendingAnalyticsOrderNumberUseCase.removePendingAnalyticsOrderNumber(orderId)

        OrderDetailResultSuccess(orderDetail)
      }
    } catch (e: Throwable) {
      Logger2.d(e)
      OrderDetailResultError("")
    }
  }

  private suspend fun getOrders(ordersPagingData: OrdersPagingData): OrderListLoadState {
    val orderListSpidData = getOrdersUseCase.getOrders(ordersPagingData)
    return try {
      if (orderListSpidData.exception != null) {
        when {
          // An errKey of "401" yields OrderListLoadEmpty ahead of any paging check.
          orderListSpidData.errKey == "401" -> OrderListLoadEmpty
          // A failure on an inner page keeps the loading state: page 2 of 5 gives
          // OrderListLoadLoading, while page 1, or page 5 of 5, gives OrderListLoadIdle.
          ordersPagingData.page > 1 && ordersPagingData.page < ordersPagingData.pages -> OrderListLoadLoading
          else -> OrderListLoadIdle
        }
      } else {
        // Runs before the entity assertion below and only acts when this is page 1.
        setupAppRatingInfo(ordersPagingData, orderListSpidData)

        val orderList = orderListSpidData.entity!!
        val orders = orderList.listOfOrders
        //Revisar las ordenes pendientes para el Servicio Analytics
        for (order in orders) {
          // Each order triggers its own read of the analytics-pending list through
          // shouldSendPendingAnalyticsOrder.
          order.isAnAnalyticsPendingOrder = shouldSendPendingAnalyticsOrder(order.orderId)
        }

        //Revisar las ordenes en las que ya se obtuvo el detalle del pedido
        val pendingOrderDetails = getPendingDetailOrderNumbersUseCase.getCategories().entity

        // A pending-detail entry is removed once its orderId appears in this page; entries for
        // orders not on this page stay stored.
        pendingOrderDetails?.forEach { pendingOrder ->
          if (orders.indexOfFirst { it.orderId == pendingOrder.orderId } != -1) {
            removePendingDetailOrderNumberUseCase.removePendingDetailOrderNumber(pendingOrder.orderId)
          }
        }

        OrderListLoadSuccess(orderList)
      }
    } catch (e: Exception) {
      Logger2.d(e)
      OrderListLoadIdle
    }
  }

  private suspend fun getOrdersInCourse() : OrderListResult {
    val orderListSpidData = getOrdersInCourseUseCase.getOrdersInCourse()
    return try {
      // A null entity is handled here as an error carrying visualError, so the assertion below
      // cannot fail.
      if (orderListSpidData.exception != null || orderListSpidData.entity == null) {
        OrderListError(orderListSpidData.visualError)
      } else {
        val orderList = orderListSpidData.entity!!
        // Placeholders go into this new list, leaving orderList.listOfOrders untouched; the merged
        // list is returned through copy.
        val listOfOrders: MutableList<Order> = ArrayList()
        for (order in orderList.listOfOrders) {
          order.isAnAnalyticsPendingOrder = shouldSendPendingAnalyticsOrder(order.orderId)
        }
        listOfOrders.addAll(orderList.listOfOrders)

        //Obtener los pedidos (SpId PSP) a los que aun no se les consulta el detalle del pedido
        val pendingOrders = getPendingDetailOrderNumbersUseCase.getCategories().entity ?: emptyList()
        // Sorting ascending and then inserting each entry at index 0 reverses them: unmatched ids
        // "A" and "B" end up as [B, A, then the fetched orders].
        val pendingOrderDetails = pendingOrders.sortedBy { it.orderId }
        //Reemplazar las ordenes que su status aun no se consulta para mostrar un estado en la lista "Pedido Pendiente"
        pendingOrderDetails.forEach { pendingOrder ->
          val orderId = pendingOrder.orderId
          // Entries already present in the fetched list are just deleted from storage; unmatched
          // ones become placeholder orders.
          if (listOfOrders.none { it.orderId == orderId }) {
            // The limit is read from remote config once per entry. Example: an entry dated 10
            // minutes ago with a limit of 15 gives 10 >= 15 false, so it shows as PENDING and
            // stays stored.
            if(!isExpired(pendingOrder.dateOfEntry, getPendingExpirationMinutes()))
              listOfOrders.add(0,
                Order(orderId, "", "", "", OrderTrackingStatus.PENDING, "", "", "", isAnAnalyticsPendingOrder = false)
              )
            else{
              // An expired entry is still shown once with REMOVED_TIME_EXPIRATION, then deleted,
              // so a later load no longer shows it.
              listOfOrders.add(0,
                Order(orderId, "", "", "", OrderTrackingStatus.REMOVED_TIME_EXPIRATION, "", "", "", isAnAnalyticsPendingOrder = false)
              )
              removePendingDetailOrderNumberUseCase.removePendingDetailOrderNumber(orderId)
            }
          } else {
            removePendingDetailOrderNumberUseCase.removePendingDetailOrderNumber(orderId)
          }
        }

        OrderListSuccess(orderList.copy(listOfOrders = listOfOrders))
      }
    } catch (e: Throwable) {
      Logger2.d(e)
      OrderListError("")
    }
  }

  private fun getPendingExpirationMinutes() : Int {
    val remoteConfig = FirebaseRemoteConfig.getInstance()
    val countriesConfig = fetchCurrentCountryConfigsV2UseCase.getCountryConfig(remoteConfig)
    // With no country config the limit is 0, so isExpired reports every entry dated now or earlier
    // as expired.
    return (countriesConfig?.pendingOrderTime ?: 0)
  }

  private suspend fun removeLocalOrderPending(orderId: String): OrderListState {

    removePendingDetailOrderNumberUseCase.removePendingDetailOrderNumber(orderId)
    return OrderListPendingIdle
  }

  /**
   * Tiempo transcurrido mayor o igual a los minutos indicados
   */
  private fun isExpired(date1: Date, minutes: Int): Boolean {
    // Negative when date1 lies in the future, which never counts as expired for a limit of 0 or
    // more.
    val diffInMillisec: Long = Date().time - date1.time
    // toMinutes truncates, so 119,999 ms counts as 1 minute.
    val diffInMin = TimeUnit.MILLISECONDS.toMinutes(diffInMillisec)
    return diffInMin >= minutes
  }

  private suspend fun setupAppRatingInfo(
    ordersPagingData: OrdersPagingData,
    orderListSpidData: SpidResult<OrderList>
  ) {
    if (ordersPagingData.page == 1) {
      val appRatingInfo = getAppRatingInfoUseCase.getAppRatingInfo()
      val deliveredOrderCount = orderListSpidData.entity?.listOfOrders?.count { it.isDelivered() } ?: 0
      // deliveredOrderCount covers only the orders in the first page; the stored requestRating is
      // carried over unchanged.
      val newAppRatingInfo = AppRatingInfo(deliveredOrderCount, appRatingInfo.requestRating)

      saveAppRatingInfoUseCase.saveAppRatingInfo(newAppRatingInfo)
    }
  }

  private suspend fun shouldSendPendingAnalyticsOrder(orderId: String): Boolean {
    val listOfOrders = getPendingAnalyticsOrderNumbersUseCase.getRegisteredList()
    // A null entity throws here; both callers run this inside their try, so the whole load falls
    // back to its error or idle state.
    return listOfOrders.entity!!.contains(orderId)
  }
}
