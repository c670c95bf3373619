/*
 * One-second countdown whose ticks are ignored. When it finishes, it either navigates back with
 * the activity's icon and message or marks the activity as awaiting confirmation, depending on the
 * card type.
 */
package com.norvilio.reg.spid35app.payments.ui

import android.os.CountDownTimer
import app.delivery.CardType
import app.ui.intent.UiIntent

class PaymentTimeoutTimer(private val activity: PaymentsActivity) :
    CountDownTimer(1000, 1000) {

    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        // For DEBIT and PREPAID, navigation back happens only once the activity's flag is set;
        // until then awaiting confirmation is turned on.
        if ((activity.cardType == CardType.DEBIT.cardName) || (activity.cardType == CardType.PREPAID.cardName)) {
            if(activity.isFlagSet())
                activity.viewModel.handleIntent(
                    UiIntent.NavigationBackWithMessageUiIntent(
                        activity.getIconResource(),
                        activity.getMsg()
                    )
                )
            else
                activity.setAwaitingConfirmation(true)
        }else{
           // Any other card type, CREDIT included, navigates back at once.
           activity.viewModel.handleIntent(
                UiIntent.NavigationBackWithMessageUiIntent(
                    activity.getIconResource(),
                    activity.getMsg()
                )
            )
        }
    }
}
