/*
 * Copies a successful result's order detail into the view model's orderDetail.
 */
package home.viewmodel

import app.result3.AppResult

fun orderDetailContinuation(
    viewModel: HomeViewModel,
    result: AppResult.OrderDetailResult.Success,
) {
    viewModel.orderDetail.value = result.orderDetail
}
