/*
 * Animates product rows in a RecyclerView when their product-bar state changes, by fading views
 * inside the existing row instead of cross-fading two rows. recordPreLayoutInformation pulls a
 * StateTransition out of the change payloads and wraps it in PreLayoutInfo. animateChange then
 * reads the old and new states and, for each pair it handles, fades the row's buttons, composed
 * card and availability view toward target alphas with animateAlpha. Each handled change reports
 * dispatchAnimationFinished either when the fade holding the shared listener ends or at once when
 * no fade took it. Other holders and changes without a transition use DefaultItemAnimator's
 * behavior.
 */
package app.search.ui

import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.extensions.animateAlpha
import logging.Logger as Logger2
import app.pricing.ProductBarState.Default
import app.pricing.ProductBarState.DisabledProduct
import app.pricing.ProductBarState.ProductsState.LimitedProducts
import app.pricing.ProductBarState.ProductsState.ManyProducts
import app.pricing.ProductBarState.NoneProduct
import app.pricing.ProductBarState.ProductsState.OneProduct
import app.pricing.ProductBarState.ProductsState.QuantityNotAvailableProduct
import app.pricing.StateTransition

/**
 * Reusing the same holder for updates lets animateChange fade views that are already on screen,
 * instead of working on a freshly bound second row.
 */
class SearchItemAnimator : DefaultItemAnimator() {

    /**
     * Always true, so on a change RecyclerView keeps the bound holder rather than creating a
     * second one for a cross-fade.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    /**
     * The payload overload answers the same way, so reuse never depends on what the payloads hold.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean {
        return true
    }

    /**
     * This runs before layout for each holder, and it is the only place where a StateTransition
     * payload is turned into the preInfo that animateChange receives.
     */
    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): RecyclerView.ItemAnimator.ItemHolderInfo {
        // A changed item carries its state transition as payload
        if (changeFlags == FLAG_CHANGED) {
            // Payloads are scanned only when changeFlags equals FLAG_CHANGED exactly. The first
            // payload that casts to StateTransition wins and the rest are ignored; for example,
            // payloads ["x", t1, t2] yield PreLayoutInfo(t1).
            payloads.forEach { payload ->
                val payloadState = payload as? StateTransition
                payloadState?.let {
                    return PreLayoutInfo(payloadState)
                }
            }
        }
        // When no transition is found, the default info is returned, and animateChange later hands
        // that change to super.
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    /**
     * For a product row with a PreLayoutInfo, the bar's views are faded by hand. RecyclerView must
     * then get one dispatchAnimationFinished for the holder, either from the listener or from the
     * check just before returning.
     */
    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {

        // Holders of any other type go straight to the default change animation.
        if (newHolder is ProductGridAdapter.ProductViewHolder) {

            if (preInfo is PreLayoutInfo) {
                Logger2.debug("old state: ${preInfo.state.oldState}")
                Logger2.debug("new state: ${preInfo.state.newState}")

                // Set to true only as a side effect of building the lazy listener, so it records
                // whether any branch passed the listener to animateAlpha.
                var listened = false
                // Built on first use, so a branch that never touches it leaves listened false.
                // Each path through the when blocks passes it to at most one animateAlpha call, so
                // the finish is dispatched once.
                val listener by lazy { listened = true; object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                    override fun onAnimationEnd(animation: Animation?) {
                        // Fires when the fade that carries the listener ends, telling RecyclerView
                        // this holder's change animation is over.
                        dispatchAnimationFinished(newHolder)
                    }
                    override fun onAnimationStart(animation: Animation?) {
                    }
                } }

                // Swap the product bar views from the old state to the new one
                when (preInfo.state.newState) {
                    is NoneProduct -> {
                        // Between two NoneProduct states only forceDisableAddButton can differ.
                        // False to true swaps onlyButton for onlyButtonDisabled, true to false
                        // swaps them back, and equal flags animate nothing.
                        when (preInfo.state.oldState) {
                            is NoneProduct -> {
                                if ((preInfo.state.newState as NoneProduct).forceDisableAddButton) {
                                    if (!(preInfo.state.oldState as NoneProduct).forceDisableAddButton) {
                                        newHolder.onlyButton.animateAlpha(0f)
                                        newHolder.onlyButtonDisabled.animateAlpha(1f, listener)
                                    }
                                } else if ((preInfo.state.oldState as NoneProduct).forceDisableAddButton) {
                                    newHolder.onlyButtonDisabled.animateAlpha(0f)
                                    newHolder.onlyButton.animateAlpha(1f, listener)
                                }
                            }
                            is OneProduct -> {
                                // Leaving a state with products hides the composed card and shows
                                // the single button, with the listener on the button fade.
                                newHolder.composedCard.animateAlpha(0f)
                                newHolder.onlyButton.animateAlpha(1f, listener)
                            }
                            is ManyProducts -> {
                                newHolder.composedCard.animateAlpha(0f)
                                newHolder.onlyButton.animateAlpha(1f, listener)
                            }
                            is LimitedProducts -> {
                                // The alert card is faded out only if the old LimitedProducts was
                                // showing it.
                                if ((preInfo.state.oldState as LimitedProducts).showAlertCard)
                                    newHolder.availabilityView.animateAlpha(0f)
                                newHolder.composedCard.animateAlpha(0f)
                                newHolder.onlyButton.animateAlpha(1f, listener)
                            }
                            is QuantityNotAvailableProduct -> {
                                // Leaving QuantityNotAvailableProduct always fades the alert card
                                // out.
                                newHolder.availabilityView.animateAlpha(0f)
                                newHolder.composedCard.animateAlpha(0f)

                                newHolder.onlyButton.animateAlpha(1f, listener)
                            }
                            else -> {}
                        }
                    }
                    is Default -> {
                        // Same as returning to NoneProduct, without the forceDisableAddButton case.
                        when (preInfo.state.oldState) {
                            is OneProduct -> {
                                newHolder.composedCard.animateAlpha(0f)
                                newHolder.onlyButton.animateAlpha(1f, listener)
                            }
                            is ManyProducts -> {
                                newHolder.composedCard.animateAlpha(0f)
                                newHolder.onlyButton.animateAlpha(1f, listener)
                            }
                            is LimitedProducts -> {
                                if ((preInfo.state.oldState as LimitedProducts).showAlertCard)
                                    newHolder.availabilityView.animateAlpha(0f)
                                newHolder.composedCard.animateAlpha(0f)
                                newHolder.onlyButton.animateAlpha(1f, listener)
                            }
                            is QuantityNotAvailableProduct -> {
                                newHolder.availabilityView.animateAlpha(0f)
                                newHolder.composedCard.animateAlpha(0f)
                                newHolder.onlyButton.animateAlpha(1f, listener)
                            }
                            else -> {}
                        }
                    }
                    is DisabledProduct -> {}
                    is OneProduct -> {
                        // A DisabledProduct target starts no fade and ends through the listened
                        // check. Entering OneProduct from NoneProduct or Default hides onlyButton
                        // and shows composedCard.
                        when (preInfo.state.oldState) {
                            is NoneProduct, is Default -> {
                                newHolder.onlyButton.animateAlpha(0f)
                                newHolder.composedCard.animateAlpha(1f, listener)
                            }
                            is OneProduct -> {
                                // addButton dims to 0.5 when forceDisableAddButton turns on and
                                // returns to 1 when it turns off; an unchanged flag animates
                                // nothing. ManyProducts and QuantityNotAvailableProduct repeat
                                // this rule.
                                if ((preInfo.state.newState as OneProduct).forceDisableAddButton) {
                                    if (!(preInfo.state.oldState as OneProduct).forceDisableAddButton) {
                                        newHolder.addButton.animateAlpha(0.5f, listener)
                                    }
                                } else if ((preInfo.state.oldState as OneProduct).forceDisableAddButton) {
                                    newHolder.addButton.animateAlpha(1f, listener)
                                }
                            }
                            is ManyProducts -> {
                                // Going from ManyProducts to OneProduct, deleteButton gives way to
                                // deleteLastButton, which is the delete button OneProduct shows.
                                newHolder.deleteButton.animateAlpha(0f)
                                newHolder.deleteLastButton.animateAlpha(1f, listener)
                            }
                            is LimitedProducts -> {
                                // addButton goes back to full alpha because entering
                                // LimitedProducts from a state with products dims it to 0.5.
                                newHolder.addButton.animateAlpha(1f)
                                if ((preInfo.state.oldState as LimitedProducts).showAlertCard)
                                    newHolder.availabilityView.animateAlpha(0f)
                                newHolder.deleteButton.animateAlpha(0f)
                                newHolder.deleteLastButton.animateAlpha(1f, listener)
                            }
                            is QuantityNotAvailableProduct -> {
                                newHolder.availabilityView.animateAlpha(0f)
                                // The delete buttons swap only when the old quantity is above 1;
                                // for example, 3 swaps and 1 does not. At quantity 1 no fade
                                // carries the listener, so the listened check ends the change.
                                if ((preInfo.state.oldState as QuantityNotAvailableProduct).quantity > 1) {
                                    newHolder.deleteButton.animateAlpha(0f)
                                    newHolder.deleteLastButton.animateAlpha(1f, listener)
                                }
                            }
                            else -> {}
                        }
                    }
                    is ManyProducts -> {
                        // Entering ManyProducts from an empty bar mirrors OneProduct. From
                        // OneProduct, deleteButton comes back in place of deleteLastButton, and
                        // the listener rides on deleteButton.
                        when (preInfo.state.oldState) {
                            is NoneProduct, is Default -> {
                                newHolder.onlyButton.animateAlpha(0f)
                                newHolder.composedCard.animateAlpha(1f, listener)
                            }
                            is OneProduct -> {
                                newHolder.deleteButton.animateAlpha(1f, listener)
                                newHolder.deleteLastButton.animateAlpha(0f)
                            }
                            is ManyProducts -> {
                                if ((preInfo.state.newState as ManyProducts).forceDisableAddButton) {
                                    if (!(preInfo.state.oldState as ManyProducts).forceDisableAddButton) {
                                        newHolder.addButton.animateAlpha(0.5f, listener)
                                    }
                                } else if ((preInfo.state.oldState as ManyProducts).forceDisableAddButton) {
                                    newHolder.addButton.animateAlpha(1f, listener)
                                }
                            }
                            is LimitedProducts -> {
                                // Leaving LimitedProducts hides its alert card if it was shown and
                                // undims addButton.
                                if ((preInfo.state.oldState as LimitedProducts).showAlertCard)
                                    newHolder.availabilityView.animateAlpha(0f)
                                newHolder.addButton.animateAlpha(1f, listener)
                            }
                            is QuantityNotAvailableProduct -> {
                                // The alert card carries the listener; from a quantity of 1 the
                                // delete buttons also swap back.
                                if ((preInfo.state.oldState as QuantityNotAvailableProduct).quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(1f)
                                    newHolder.deleteLastButton.animateAlpha(0f)
                                }
                                newHolder.availabilityView.animateAlpha(0f, listener)
                            }
                            else -> {}
                        }
                    }
                    is LimitedProducts -> {
                        // Entering LimitedProducts shows the alert card only when the new state's
                        // showAlertCard is true. Coming from a state with products, it dims
                        // addButton to 0.5.
                        when (preInfo.state.oldState) {
                            is NoneProduct, is Default -> {
                                if ((preInfo.state.newState as LimitedProducts).showAlertCard)
                                    newHolder.availabilityView.animateAlpha(1f)
                                newHolder.onlyButton.animateAlpha(0f)
                                newHolder.composedCard.animateAlpha(1f, listener)
                            }
                            is OneProduct -> {
                                newHolder.deleteButton.animateAlpha(1f)
                                newHolder.deleteLastButton.animateAlpha(0f)
                                if ((preInfo.state.newState as LimitedProducts).showAlertCard)
                                    newHolder.availabilityView.animateAlpha(1f)
                                newHolder.addButton.animateAlpha(0.5f, listener)
                            }
                            is ManyProducts -> {
                                if ((preInfo.state.newState as LimitedProducts).showAlertCard)
                                    newHolder.availabilityView.animateAlpha(1f)
                                newHolder.addButton.animateAlpha(0.5f, listener)
                            }
                            is LimitedProducts -> {
                                // Between two LimitedProducts states only the alert card can
                                // change: true to false fades it out and false to true fades it
                                // in. Equal flags start nothing and finish through the listened
                                // check.
                                if ((preInfo.state.oldState as LimitedProducts).showAlertCard) {
                                    if ((preInfo.state.newState as LimitedProducts).showAlertCard) {
                                    } else {
                                        newHolder.availabilityView.animateAlpha(0f, listener)
                                    }
                                } else {
                                    if ((preInfo.state.newState as LimitedProducts).showAlertCard) {
                                        newHolder.availabilityView.animateAlpha(1f, listener)
                                    } else {

                                    }
                                }
                            }
                            is QuantityNotAvailableProduct -> {
                                // A QuantityNotAvailableProduct at quantity 1 leaves
                                // deleteLastButton showing, so deleteButton is restored here. The
                                // alert card is kept only if the new state's showAlertCard is
                                // true.
                                if ((preInfo.state.oldState as QuantityNotAvailableProduct).quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(1f)
                                    newHolder.deleteLastButton.animateAlpha(0f)
                                }
                                if (!(preInfo.state.newState as LimitedProducts).showAlertCard)
                                    newHolder.availabilityView.animateAlpha(0f)
                                newHolder.addButton.animateAlpha(0.5f, listener)
                            }
                            else -> {}
                        }
                    }
                    is QuantityNotAvailableProduct -> {
                        // QuantityNotAvailableProduct is entered by animation only from
                        // ManyProducts, LimitedProducts or itself; any other old state starts
                        // nothing. At a new quantity of 1, deleteLastButton replaces deleteButton.
                        when (preInfo.state.oldState) {
                            is ManyProducts -> {
                                if ((preInfo.state.newState as QuantityNotAvailableProduct).quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(0f)
                                    newHolder.deleteLastButton.animateAlpha(1f)
                                }
                                newHolder.availabilityView.animateAlpha(1f, listener)
                            }
                            is LimitedProducts -> {
                                if ((preInfo.state.newState as QuantityNotAvailableProduct).quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(0f)
                                    newHolder.deleteLastButton.animateAlpha(1f)
                                }

                                // An alert card that LimitedProducts already showed stays in
                                // place; otherwise it fades in. addButton then returns to 1 from
                                // LimitedProducts' 0.5.
                                if ((preInfo.state.oldState as LimitedProducts).showAlertCard) {

                                } else {
                                    newHolder.availabilityView.animateAlpha(1f)
                                }
                                newHolder.addButton.animateAlpha(1f, listener)
                            }
                            is QuantityNotAvailableProduct -> {
                                // Delete buttons swap only when quantity crosses 1, for example
                                // 1 to 2 or 2 to 1; other changes keep them.
                                if ((preInfo.state.oldState as QuantityNotAvailableProduct).quantity == 1) {
                                    if ((preInfo.state.newState as QuantityNotAvailableProduct).quantity > 1) {
                                        newHolder.deleteButton.animateAlpha(1f)
                                        newHolder.deleteLastButton.animateAlpha(0f)
                                    } else {
                                    }
                                } else if ((preInfo.state.newState as QuantityNotAvailableProduct).quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(0f)
                                    newHolder.deleteLastButton.animateAlpha(1f)
                                } else {
                                }
                                // addButton follows the same forceDisableAddButton rule as
                                // OneProduct and ManyProducts and carries this branch's only
                                // listener, so a change of quantity alone finishes through the
                                // listened check.
                                if ((preInfo.state.newState as QuantityNotAvailableProduct).forceDisableAddButton) {
                                    if (!(preInfo.state.oldState as QuantityNotAvailableProduct).forceDisableAddButton) {
                                        newHolder.addButton.animateAlpha(0.5f, listener)
                                    }
                                } else if ((preInfo.state.oldState as QuantityNotAvailableProduct).forceDisableAddButton) {
                                    newHolder.addButton.animateAlpha(1f, listener)
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }

                // A change that started no fade with the listener (an unchanged bar, for one) ends
                // at once, or RecyclerView keeps its row drawn when the results are replaced.
                if (!listened) dispatchAnimationFinished(newHolder)
                // Returning here skips super, so the default change animation never runs on this
                // holder.
                return true
            }

            // A product row whose preInfo is not a PreLayoutInfo, because no StateTransition
            // payload was found, is logged as an error and then falls through to the default
            // animation.
            Logger2.error("no es preholderinfo")
        }
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    /**
     * Carries the StateTransition from recordPreLayoutInformation to animateChange as its preInfo
     * argument.
     */
    class PreLayoutInfo(val state: StateTransition) : RecyclerView.ItemAnimator.ItemHolderInfo()

}
