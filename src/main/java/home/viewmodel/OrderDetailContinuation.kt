package home.viewmodel

import app.result3.AppResult

fun orderDetailContinuation(
    viewModel: HomeViewModel,
    result: AppResult.OrderDetailResult.OrderDetailSuccess,
) {
    // The type of the parameter means only successful lookups reach this write.
    viewModel.orderDetailLauncher.value = result.orderDetail
}
