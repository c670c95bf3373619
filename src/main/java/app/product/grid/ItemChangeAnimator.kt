/*
 * Animates a product grid row in place when its product bar moves from one ProductBarState to
 * another. recordPreLayoutInformation pulls the StateTransition out of a change payload and wraps
 * it in PreLayoutInfo; animateChange then reads the old and new states and fades or scales the
 * row's buttons, cards and availability view. Because both reuse checks return true, the same
 * holder arrives as old and new, so every animation runs on the views already on screen. Exactly
 * one animation reports the end through dispatchAnimationFinished, or the end is reported at once
 * when none does.
 */
package app.product.grid

import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.extensions.animateAlpha
import app.extensions.scaleTo
import logging.Logger as Logger2
import app.pricing.ProductBarState
import app.pricing.ProductBarState.Default
import app.pricing.ProductBarState.DisabledProduct
import app.pricing.ProductBarState.NoneProduct
import app.pricing.ProductBarState.ProductsState.LimitedProducts
import app.pricing.ProductBarState.ProductsState.ManyProducts
import app.pricing.ProductBarState.ProductsState.OneProduct
import app.pricing.ProductBarState.ProductsState.QuantityNotAvailableProduct
import app.pricing.StateTransition

/**
 * [DefaultItemAnimator] that animates the product bar of a grid item when its [ProductBarState] changes.
 */
class ItemChangeAnimator : DefaultItemAnimator() {

    /**
     * Returning true makes RecyclerView keep the bound holder for a change instead of creating a
     * second one. That is why animateChange only touches newHolder.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: List<Any>
    ): RecyclerView.ItemAnimator.ItemHolderInfo {
        // The flags must equal FLAG_CHANGED exactly. A change that also carries other flag bits
        // takes the inherited path and never reaches the state animations.
        if (changeFlags == FLAG_CHANGED) {
            // The non-local return stops at the first StateTransition, so any later transitions in
            // the same payload list are ignored. A change whose payloads hold no StateTransition
            // falls through to super.
            payloads.forEach { payload ->
                if (payload is StateTransition) {
                    return PreLayoutInfo(payload)
                }
            }
        }
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    /**
     * Holds the state transition recorded before a change happens.
     */
    class PreLayoutInfo(val state: StateTransition) : RecyclerView.ItemAnimator.ItemHolderInfo()

    /**
     * Product rows that carry a PreLayoutInfo are animated here and always return true. Every
     * other case is handed to the inherited change animation.
     */
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {
        if (newHolder is ProductGridAdapter.ProductViewHolder) {

            if (preInfo is PreLayoutInfo) {
                Logger2.log("old state: ${preInfo.state.oldState}")
                Logger2.log("new state: ${preInfo.state.newState}")
                // dispatchAnimationFinished is reached through this listener, or below when no
                // fade took it, so each branch hands it to a single animation, normally the one
                // fading in.
                var listened = false
                // The lazy delegate builds the listener only when a branch first reads it, and
                // that read sets listened. This is how the check after the when tells whether some
                // animation will call dispatchAnimationFinished for newHolder.
                val animationListener by lazy { listened = true; object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {
                        // NOP
                    }

                    override fun onAnimationEnd(animation: Animation?) {
                        dispatchAnimationFinished(newHolder)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {
                        // NOP
                    }
                } }

                // The outer when picks a branch by the new state and the inner when by the old
                // state. Pairs that match no branch, such as Default to OneProduct's sibling
                // DisabledProduct or Default to QuantityNotAvailableProduct, animate nothing.
                val newState = preInfo.state.newState
                when {
                    newState is ProductBarState.NoneProduct || newState is ProductBarState.Default -> {
                        val oldState = preInfo.state.oldState
                        when {
                            // The buttons are swapped only when both states are NoneProduct and
                            // forceDisableAddButton flipped. From NoneProduct to Default
                            // nothing animates.
                            oldState is ProductBarState.NoneProduct -> {
                                // If forceDisableAddButton goes from false to true, onlyButton
                                // fades to 0 and onlyButtonDisabled fades to 1, carrying the
                                // listener. If the flag is unchanged, nothing runs and the finish
                                // is dispatched at the end.
                                if (newState is ProductBarState.NoneProduct) {
                                    if (newState.forceDisableAddButton) {
                                        if (!oldState.forceDisableAddButton) {
                                            newHolder.onlyButton.animateAlpha(0F)
                                            newHolder.onlyButtonDisabled.animateAlpha(
                                                alpha = 1F,
                                                listener = animationListener
                                            )
                                        }
                                    } else {
                                        if (oldState.forceDisableAddButton) {
                                            newHolder.onlyButtonDisabled.animateAlpha(0F)
                                            newHolder.onlyButton.animateAlpha(
                                                alpha = 1F,
                                                listener = animationListener
                                            )
                                        }
                                    }
                                }
                            }
                            // OneProduct and ManyProducts are handled identically. composedCard
                            // fades out and onlyButton fades in, and that fade carries the
                            // listener.
                            oldState is OneProduct -> {
                                newHolder.composedCard.animateAlpha(0F)
                                newHolder.onlyButton.animateAlpha(
                                    alpha = 1F,
                                    listener = animationListener
                                )
                            }
                            oldState is ManyProducts -> {
                                newHolder.composedCard.animateAlpha(0F)
                                newHolder.onlyButton.animateAlpha(
                                    alpha = 1F,
                                    listener = animationListener
                                )
                            }
                            // The availability view is scaled down only if it was shown, that is,
                            // when showAlertCard was true. Otherwise this matches the OneProduct
                            // case.
                            oldState is LimitedProducts -> {
                                if (oldState.showAlertCard)
                                    newHolder.availability.scaleTo(0F)
                                newHolder.composedCard.animateAlpha(0F)
                                newHolder.onlyButton.animateAlpha(
                                    alpha = 1F,
                                    listener = animationListener
                                )
                            }
                            oldState is QuantityNotAvailableProduct -> {
                                newHolder.availability.scaleTo(0F)
                                newHolder.composedCard.animateAlpha(0F)
                                newHolder.onlyButton.animateAlpha(
                                    alpha = 1F,
                                    listener = animationListener
                                )
                            }
                        }
                    }
                    newState is OneProduct -> {
                        val oldState = preInfo.state.oldState
                        when {
                            oldState is NoneProduct || oldState is Default -> {
                                newHolder.onlyButton.animateAlpha(0F)
                                newHolder.composedCard.animateAlpha(
                                    alpha = 1F,
                                    listener = animationListener
                                )
                            }
                            // Only the add button's alpha changes. It goes to 0.5 when
                            // forceDisableAddButton turns on and back to 1 when it turns off; an
                            // unchanged flag leaves the listener unread.
                            oldState is OneProduct -> {
                                if (newState.forceDisableAddButton) {
                                    if (!oldState.forceDisableAddButton)
                                        newHolder.addButton.animateAlpha(
                                            alpha = 0.5F,
                                            listener = animationListener
                                        )
                                } else {
                                    if (oldState.forceDisableAddButton)
                                        newHolder.addButton.animateAlpha(
                                            alpha = 1F,
                                            listener = animationListener
                                        )
                                }
                            }
                            oldState is ManyProducts -> {
                                newHolder.deleteButton.animateAlpha(0F)
                                newHolder.deleteLastButton.animateAlpha(
                                    alpha = 1F
                                    , listener = animationListener
                                )
                            }
                            // Leaving LimitedProducts restores addButton to full alpha without the
                            // listener. The listener goes on the swap from deleteButton to
                            // deleteLastButton.
                            oldState is LimitedProducts -> {
                                newHolder.addButton.animateAlpha(1F)
                                if (oldState.showAlertCard)
                                    newHolder.availability.scaleTo(0F)
                                newHolder.deleteButton.animateAlpha(0F)
                                newHolder.deleteLastButton.animateAlpha(
                                    alpha = 1F
                                    , listener = animationListener
                                )
                            }
                            // The availability view always scales to 0. The delete buttons swap
                            // only when the old quantity is above 1, as from 3 units. With an old
                            // quantity of 1, no call reads the listener, so the finish is
                            // dispatched at once.
                            oldState is QuantityNotAvailableProduct -> {
                                newHolder.availability.scaleTo(0F)
                                if (oldState.quantity > 1) {
                                    newHolder.deleteButton.animateAlpha(0F)
                                    newHolder.deleteLastButton.animateAlpha(
                                        alpha = 1F
                                        , listener = animationListener
                                    )
                                }
                            }
                        }
                    }
                    newState is ManyProducts -> {
                        val oldState = preInfo.state.oldState
                        when {
                            oldState is NoneProduct || oldState is Default -> {
                                newHolder.onlyButton.animateAlpha(0F)
                                newHolder.composedCard.animateAlpha(
                                    alpha = 1F
                                    , listener = animationListener
                                )
                            }
                            // Here the listener rides on deleteButton fading in, while
                            // deleteLastButton fades out. This reverses the swap made in the
                            // ManyProducts-to-OneProduct case.
                            oldState is OneProduct -> {
                                newHolder.deleteButton.animateAlpha(
                                    alpha = 1F,
                                    listener = animationListener
                                )
                                newHolder.deleteLastButton.animateAlpha(0F)

                            }
                            oldState is ManyProducts -> {
                                // The same forceDisableAddButton rule applies as between two
                                // OneProduct values.
                                if (newState.forceDisableAddButton) {
                                    if (!oldState.forceDisableAddButton)
                                        newHolder.addButton.animateAlpha(
                                            alpha = 0.5F,
                                            listener = animationListener
                                        )
                                } else {
                                    if (oldState.forceDisableAddButton)
                                        newHolder.addButton.animateAlpha(
                                            alpha = 1F,
                                            listener = animationListener
                                        )
                                }
                            }
                            // For example, LimitedProducts with showAlertCard true going to
                            // ManyProducts scales availability to 0. It also restores addButton to
                            // 1, and the row finishes when that fade ends.
                            oldState is LimitedProducts -> {
                                if (oldState.showAlertCard)
                                    newHolder.availability.scaleTo(0F)
                                newHolder.addButton.animateAlpha(
                                    alpha = 1F,
                                    listener = animationListener
                                )
                            }
                            oldState is QuantityNotAvailableProduct -> {
                                // The availability card carries the listener; from a quantity of 1
                                // the delete buttons also swap back.
                                if (oldState.quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(1F)
                                    newHolder.deleteLastButton.animateAlpha(0F)
                                }
                                newHolder.availability.scaleTo(0F, animationListener)
                            }
                        }
                    }
                    newState is LimitedProducts -> {
                        val oldState = preInfo.state.oldState
                        when {
                            // From an empty bar, the alert view is scaled up only when the new
                            // state shows it. The listener goes on composedCard fading in.
                            oldState is NoneProduct || oldState is Default -> {
                                if (newState.showAlertCard)
                                    newHolder.availability.scaleTo(1F)
                                newHolder.onlyButton.animateAlpha(0F)
                                newHolder.composedCard.animateAlpha(
                                    alpha = 1F,
                                    listener = animationListener
                                )
                            }
                            // The listener goes on addButton dimming to 0.5. The delete buttons
                            // return to the many-units arrangement, and the alert view appears
                            // only if showAlertCard is set.
                            oldState is OneProduct -> {
                                newHolder.deleteButton.animateAlpha(1F)
                                newHolder.deleteLastButton.animateAlpha(0F)
                                if (newState.showAlertCard)
                                    newHolder.availability.scaleTo(1F)
                                newHolder.addButton.animateAlpha(
                                    alpha = 0.5F,
                                    listener = animationListener
                                )
                            }
                            oldState is ManyProducts -> {
                                if (newState.showAlertCard)
                                    newHolder.availability.scaleTo(1F)
                                newHolder.addButton.animateAlpha(
                                    alpha = 0.5F,
                                    listener = animationListener
                                )
                            }
                            // Between two LimitedProducts values, only a change in showAlertCard
                            // animates, and the scale itself carries the listener. With an
                            // unchanged flag, the finish is dispatched at the end.
                            oldState is LimitedProducts -> {
                                if (oldState.showAlertCard) {
                                    if (!newState.showAlertCard)
                                        newHolder.availability.scaleTo(0F, animationListener)
                                } else {
                                    if (newState.showAlertCard)
                                        newHolder.availability.scaleTo(1F, animationListener)
                                }
                            }
                            // As in the ManyProducts case, an old quantity of 1 swaps
                            // deleteLastButton back to deleteButton. The listener goes on
                            // addButton dimming to 0.5.
                            oldState is QuantityNotAvailableProduct -> {
                                if (oldState.quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(1F)
                                    newHolder.deleteLastButton.animateAlpha(0F)
                                }
                                newHolder.addButton.animateAlpha(
                                    alpha = 0.5F,
                                    listener = animationListener
                                )
                            }
                        }
                    }
                    newState is QuantityNotAvailableProduct -> {
                        val oldState = preInfo.state.oldState
                        when {
                            // A new quantity of 1 swaps in deleteLastButton. In every case, the
                            // availability view scaling up carries the listener.
                            oldState is ManyProducts -> {

                                if (newState.quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(0F)
                                    newHolder.deleteLastButton.animateAlpha(1F)
                                }

                                newHolder.availability.scaleTo(1F, animationListener)
                            }
                            // The availability view is scaled up only if it was hidden, that is,
                            // when showAlertCard was false. addButton returns to full alpha and
                            // carries the listener.
                            oldState is LimitedProducts -> {
                                if (newState.quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(0F)
                                    newHolder.deleteLastButton.animateAlpha(1F)
                                }
                                if (!oldState.showAlertCard)
                                    newHolder.availability.scaleTo(1F)
                                newHolder.addButton.animateAlpha(
                                    alpha = 1F
                                    , listener = animationListener
                                )
                            }
                            oldState is QuantityNotAvailableProduct -> {

                                // Only a move from 1 to more units, such as 1 to 2, brings
                                // deleteButton back. A move from more units down to 1 swaps in
                                // deleteLastButton.
                                if (oldState.quantity == 1 && newState.quantity > 1) {
                                    newHolder.deleteButton.animateAlpha(1F)
                                    newHolder.deleteLastButton.animateAlpha(0F)
                                } else if (oldState.quantity > 1 && newState.quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(0F)
                                    newHolder.deleteLastButton.animateAlpha(1F)
                                }
                                // The button swap above never reads the listener, so only a flip
                                // of forceDisableAddButton sets one. With the quantity changing
                                // but the flag unchanged, the row finishes at once while the swap
                                // fades run.
                                if (newState.forceDisableAddButton) {
                                    if (!oldState.forceDisableAddButton)
                                        newHolder.addButton.animateAlpha(
                                            alpha = 0.5F,
                                            listener = animationListener
                                        )
                                } else {
                                    if (oldState.forceDisableAddButton)
                                        newHolder.addButton.animateAlpha(
                                            alpha = 1F,
                                            listener = animationListener
                                        )
                                }
                            }
                        }
                    }
                    // DisabledProduct animates nothing, so listened stays false and the finish is
                    // dispatched right after the when.
                    newState is DisabledProduct -> {
                    }
                }
                // A change that started no fade with the listener (an unchanged bar, for one) ends
                // at once, or RecyclerView keeps its row animating for ever.
                if (!listened) dispatchAnimationFinished(newHolder)
                // Under the ItemAnimator contract, returning true asks RecyclerView to call
                // runPendingAnimations. The animations above have already started by this point.
                return true
            } else {
                // The warning is logged when a product row changes without a recorded
                // StateTransition. The row then gets the inherited animation.
                Logger2.warn("no es preholderinfo")
            }

        }
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    /**
     * The payload overload also always answers true, even for an empty payload list. So a change
     * never produces a separate holder to cross-fade to.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean {
        return true
    }
}
