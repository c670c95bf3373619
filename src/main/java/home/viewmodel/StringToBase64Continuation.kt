package home.viewmodel

import app.home2.HomeAction
import app.result3.AppResult
import kotlin.jvm.internal.Ref

// Writes the converted text into the caller's captured variable, or "" when the conversion did not succeed.
suspend fun stringToBase64(
    result: Ref.ObjectRef<String>,
    viewModel: HomeViewModel,
    value: String,
) {
    // Every result other than TextResult.Success yields the same value, so callers cannot tell one kind
    // of failure from another.
    result.element = when (val s = viewModel.homeProcessor.dispatchAction(HomeAction.ConversorToBase64(value))) {
        is AppResult.TextResult.Success -> s.value
        else -> ""
    }
}
