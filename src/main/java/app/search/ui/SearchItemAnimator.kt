package app.search.ui

import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.extensions.animateAlertCard
import app.extensions.animateAlpha
import app.extensions.fadeAlertCard
import logging.Logger as Logger2
import app.pricing.ProductBarState.DefaultState
import app.pricing.ProductBarState.DisabledState
import app.pricing.ProductBarState.InCartState.LimitedProductsState
import app.pricing.ProductBarState.InCartState.ManyProductsState
import app.pricing.ProductBarState.NoneState
import app.pricing.ProductBarState.InCartState.OneProductState
import app.pricing.ProductBarState.InCartState.QuantityNotAvailableState
import app.pricing.StateTransition

/**
 * Product bar changes fade single views between the old and new state of a StateTransition
 * payload; other changes use the default animations.
 */
class SearchItemAnimator : DefaultItemAnimator() {

    /**
     * Reusing the holder makes a change rebind the same view, so oldHolder and newHolder are one
     * row and the fades act on what is on screen.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    /**
     * Same as above, whatever the payloads hold.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean {
        return true
    }

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): RecyclerView.ItemAnimator.ItemHolderInfo {
        // A changed item carries its state transition as payload
        if (changeFlags == FLAG_CHANGED) {
            // Only an exact FLAG_CHANGED is inspected. The first StateTransition found wins:
            // return inside the inline forEach leaves the whole method, and payloads of other
            // types are skipped.
            payloads.forEach { payload ->
                val payloadState = payload as? StateTransition
                payloadState?.let {
                    return PreLayoutInfo(payloadState)
                }
            }
        }
        // Without a StateTransition the default info is returned, which later sends animateChange
        // to super.
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo
    ): Boolean {

        // Only ProductViewHolder rows get the state-based fades.
        if (newHolder is ProductAdapter.ProductViewHolder) {

            // PreLayoutInfo exists only when a StateTransition payload was recorded for this
            // change.
            if (preInfo is PreLayoutInfo) {
                Logger2.debug("old state: ${preInfo.state.oldState}")
                Logger2.debug("new state: ${preInfo.state.newState}")

                // Calls given this listener report the holder finished when their fade ends; calls
                // without it run unreported.
                val listener = object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {
                    }
                    override fun onAnimationEnd(animation: Animation?) {
                        dispatchAnimationFinished(newHolder)
                    }
                    override fun onAnimationStart(animation: Animation?) {
                    }
                }

                // Swap the product bar views from the old state to the new one
                when (preInfo.state.newState) {
                    is NoneState -> {
                        // Back to none from an in-cart state swaps composedCard out for
                        // onlyButton; none to none animates only a change of
                        // forceDisableAddButton.
                        when (preInfo.state.oldState) {
                            is NoneState -> {
                                // The casts repeat the type the enclosing when already matched.
                                // Enabled and disabled add buttons cross-fade.
                                if ((preInfo.state.newState as NoneState).forceDisableAddButton) {
                                    if (!(preInfo.state.oldState as NoneState).forceDisableAddButton) {
                                        animateAlpha(newHolder.onlyButton, 0f)
                                        animateAlpha(newHolder.onlyButtonDisabled, 1f, listener)
                                    }
                                } else if ((preInfo.state.oldState as NoneState).forceDisableAddButton) {
                                    animateAlpha(newHolder.onlyButtonDisabled, 0f)
                                    animateAlpha(newHolder.onlyButton, 1f, listener)
                                }
                            }
                            is OneProductState -> {
                                animateAlpha(newHolder.composedCard, 0f)
                                animateAlpha(newHolder.onlyButton, 1f, listener)
                            }
                            is ManyProductsState -> {
                                animateAlpha(newHolder.composedCard, 0f)
                                animateAlpha(newHolder.onlyButton, 1f, listener)
                            }
                            is LimitedProductsState -> {
                                // The alert card is faded out only if the old state showed it.
                                if ((preInfo.state.oldState as LimitedProductsState).showAlertCard)
                                    fadeAlertCard(newHolder.availabilityView, 0f)
                                animateAlpha(newHolder.composedCard, 0f)
                                animateAlpha(newHolder.onlyButton, 1f, listener)
                            }
                            is QuantityNotAvailableState -> {
                                // Leaving QuantityNotAvailableState always fades the alert card
                                // out.
                                fadeAlertCard(newHolder.availabilityView, 0f)
                                animateAlpha(newHolder.composedCard, 0f)

                                animateAlpha(newHolder.onlyButton, 1f, listener)
                            }
                            else -> {}
                        }
                    }
                    is DefaultState -> {
                        // Same as returning to NoneState, without the forceDisableAddButton case.
                        when (preInfo.state.oldState) {
                            is OneProductState -> {
                                animateAlpha(newHolder.composedCard, 0f)
                                animateAlpha(newHolder.onlyButton, 1f, listener)
                            }
                            is ManyProductsState -> {
                                animateAlpha(newHolder.composedCard, 0f)
                                animateAlpha(newHolder.onlyButton, 1f, listener)
                            }
                            is LimitedProductsState -> {
                                if ((preInfo.state.oldState as LimitedProductsState).showAlertCard)
                                    fadeAlertCard(newHolder.availabilityView, 0f)
                                animateAlpha(newHolder.composedCard, 0f)
                                animateAlpha(newHolder.onlyButton, 1f, listener)
                            }
                            is QuantityNotAvailableState -> {
                                fadeAlertCard(newHolder.availabilityView, 0f)
                                animateAlpha(newHolder.composedCard, 0f)
                                animateAlpha(newHolder.onlyButton, 1f, listener)
                            }
                            else -> {}
                        }
                    }
                    is DisabledState -> {}
                    is OneProductState -> {
                        // Entering one product from none or default shows composedCard in place of
                        // onlyButton.
                        when (preInfo.state.oldState) {
                            is NoneState, is DefaultState -> {
                                animateAlpha(newHolder.onlyButton, 0f)
                                animateAlpha(newHolder.composedCard, 1f, listener)
                            }
                            is OneProductState -> {
                                // A disabled add button is shown at half alpha; re-enabling brings
                                // it back to full.
                                if ((preInfo.state.newState as OneProductState).forceDisableAddButton) {
                                    if (!(preInfo.state.oldState as OneProductState).forceDisableAddButton) {
                                        animateAlpha(newHolder.addButton, 0.5f, listener)
                                    }
                                } else if ((preInfo.state.oldState as OneProductState).forceDisableAddButton) {
                                    animateAlpha(newHolder.addButton, 1f, listener)
                                }
                            }
                            is ManyProductsState -> {
                                // With one product left, deleteButton gives way to
                                // deleteLastButton.
                                animateAlpha(newHolder.deleteButton, 0f)
                                animateAlpha(newHolder.deleteLastButton, 1f, listener)
                            }
                            is LimitedProductsState -> {
                                // Leaving the limited state restores addButton to full alpha.
                                animateAlpha(newHolder.addButton, 1f)
                                if ((preInfo.state.oldState as LimitedProductsState).showAlertCard)
                                    fadeAlertCard(newHolder.availabilityView, 0f)
                                animateAlpha(newHolder.deleteButton, 0f)
                                animateAlpha(newHolder.deleteLastButton, 1f, listener)
                            }
                            is QuantityNotAvailableState -> {
                                fadeAlertCard(newHolder.availabilityView, 0f)
                                // Delete buttons swap only if the old quantity was above 1; for
                                // example, 3 to one product swaps, 1 does not.
                                if ((preInfo.state.oldState as QuantityNotAvailableState).quantity > 1) {
                                    animateAlpha(newHolder.deleteButton, 0f)
                                    animateAlpha(newHolder.deleteLastButton, 1f, listener)
                                }
                            }
                            else -> {}
                        }
                    }
                    is ManyProductsState -> {
                        when (preInfo.state.oldState) {
                            is NoneState, is DefaultState -> {
                                animateAlpha(newHolder.onlyButton, 0f)
                                animateAlpha(newHolder.composedCard, 1f, listener)
                            }
                            is OneProductState -> {
                                // From one product the swap runs back: deleteButton returns and
                                // deleteLastButton hides.
                                animateAlpha(newHolder.deleteButton, 1f, listener)
                                animateAlpha(newHolder.deleteLastButton, 0f)
                            }
                            is ManyProductsState -> {
                                if ((preInfo.state.newState as ManyProductsState).forceDisableAddButton) {
                                    if (!(preInfo.state.oldState as ManyProductsState).forceDisableAddButton) {
                                        animateAlpha(newHolder.addButton, 0.5f, listener)
                                    }
                                } else if ((preInfo.state.oldState as ManyProductsState).forceDisableAddButton) {
                                    animateAlpha(newHolder.addButton, 1f, listener)
                                }
                            }
                            is LimitedProductsState -> {
                                // Leaving limited hides the alert card if it was shown and
                                // restores addButton.
                                if ((preInfo.state.oldState as LimitedProductsState).showAlertCard)
                                    fadeAlertCard(newHolder.availabilityView, 0f)
                                animateAlpha(newHolder.addButton, 1f, listener)
                            }
                            is QuantityNotAvailableState -> {
                                // Only the alert card changes here, and it carries the listener.
                                animateAlertCard(newHolder.availabilityView, 0f, listener)
                            }
                            else -> {}
                        }
                    }
                    is LimitedProductsState -> {
                        // Limited dims addButton to half alpha and shows the alert card when
                        // showAlertCard is set.
                        when (preInfo.state.oldState) {
                            is NoneState, is DefaultState -> {
                                if ((preInfo.state.newState as LimitedProductsState).showAlertCard)
                                    fadeAlertCard(newHolder.availabilityView, 1f)
                                animateAlpha(newHolder.onlyButton, 0f)
                                animateAlpha(newHolder.composedCard, 1f, listener)
                            }
                            is OneProductState -> {
                                // From one product, deleteButton also replaces deleteLastButton.
                                animateAlpha(newHolder.deleteButton, 1f)
                                animateAlpha(newHolder.deleteLastButton, 0f)
                                if ((preInfo.state.newState as LimitedProductsState).showAlertCard)
                                    fadeAlertCard(newHolder.availabilityView, 1f)
                                animateAlpha(newHolder.addButton, 0.5f, listener)
                            }
                            is ManyProductsState -> {
                                if ((preInfo.state.newState as LimitedProductsState).showAlertCard)
                                    fadeAlertCard(newHolder.availabilityView, 1f)
                                animateAlpha(newHolder.addButton, 0.5f, listener)
                            }
                            is LimitedProductsState -> {
                                // Limited to limited animates only a change of showAlertCard;
                                // equal flags do nothing.
                                if ((preInfo.state.oldState as LimitedProductsState).showAlertCard) {
                                    if ((preInfo.state.newState as LimitedProductsState).showAlertCard) {
                                    } else {
                                        animateAlertCard(newHolder.availabilityView, 0f, listener)
                                    }
                                } else {
                                    if ((preInfo.state.newState as LimitedProductsState).showAlertCard) {
                                        animateAlertCard(newHolder.availabilityView, 1f, listener)
                                    } else {

                                    }
                                }
                            }
                            is QuantityNotAvailableState -> {
                                // With an old quantity of 1 the delete buttons swap back; larger
                                // quantities leave them.
                                if ((preInfo.state.oldState as QuantityNotAvailableState).quantity == 1) {
                                    animateAlpha(newHolder.deleteButton, 1f)
                                    animateAlpha(newHolder.deleteLastButton, 0f)
                                }
                                animateAlpha(newHolder.addButton, 0.5f, listener)
                            }
                            else -> {}
                        }
                    }
                    is QuantityNotAvailableState -> {
                        when (preInfo.state.oldState) {
                            is ManyProductsState -> {
                                // A new quantity of exactly 1 switches to deleteLastButton, as in
                                // the one-product layout.
                                if ((preInfo.state.newState as QuantityNotAvailableState).quantity == 1) {
                                    animateAlpha(newHolder.deleteButton, 0f)
                                    animateAlpha(newHolder.deleteLastButton, 1f)
                                }
                                animateAlertCard(newHolder.availabilityView, 1f, listener)
                            }
                            is LimitedProductsState -> {
                                if ((preInfo.state.newState as QuantityNotAvailableState).quantity == 1) {
                                    animateAlpha(newHolder.deleteButton, 0f)
                                    animateAlpha(newHolder.deleteLastButton, 1f)
                                }

                                // An alert card already shown by the limited state stays;
                                // otherwise it fades in.
                                if ((preInfo.state.oldState as LimitedProductsState).showAlertCard) {

                                } else {
                                    fadeAlertCard(newHolder.availabilityView, 1f)
                                }
                                // addButton returns to full alpha, undoing the limited dimming.
                                animateAlpha(newHolder.addButton, 1f, listener)
                            }
                            is QuantityNotAvailableState -> {
                                // Delete buttons swap only when quantity grows from 1 to more, for
                                // example 1 to 2; other changes keep them.
                                if ((preInfo.state.oldState as QuantityNotAvailableState).quantity == 1) {
                                    if ((preInfo.state.newState as QuantityNotAvailableState).quantity > 1) {
                                        animateAlpha(newHolder.deleteButton, 1f)
                                        animateAlpha(newHolder.deleteLastButton, 0f, listener)
                                    } else {
                                    }
                                } else {
                                }
                                // Independently, addButton follows forceDisableAddButton: half
                                // alpha when newly set, full when cleared.
                                if ((preInfo.state.newState as QuantityNotAvailableState).forceDisableAddButton) {
                                    if (!(preInfo.state.oldState as QuantityNotAvailableState).forceDisableAddButton) {
                                        animateAlpha(newHolder.addButton, 0.5f, listener)
                                    }
                                } else if ((preInfo.state.oldState as QuantityNotAvailableState).forceDisableAddButton) {
                                    animateAlpha(newHolder.addButton, 1f, listener)
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }

                // Returning true asks RecyclerView for a runPendingAnimations pass; the listener
                // ends the change.
                return true
            }

            // A ProductViewHolder change without a StateTransition payload falls back to the
            // default animation.
            Logger2.error("no es preholderinfo")
        }
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    /**
     * Carries the payload's StateTransition from pre-layout to animateChange.
     */
    class PreLayoutInfo(val state: StateTransition) : RecyclerView.ItemAnimator.ItemHolderInfo()

}
