package home.viewmodel

import kotlinx.coroutines.delay

suspend fun refreshHomeAfterTime(
    viewModel: HomeViewModel,
    time: Long,
) {
    // time is given in seconds
    delay(time * 1000)
    // For example, time = 300 gives 300 * 1000 = 300000 ms, which is five minutes, before the
    // refresh is posted.
    viewModel.shouldRefreshHome.postValue(true)
}
