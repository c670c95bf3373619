/*
 * Fades parts of product grid items when a change payload carries a StateTransition, in place of
 * the default change animation. recordPreLayoutInformation keeps the first such transition of a
 * changed item in a PreLayoutInfo, and animateChange reads its old and new states to choose which
 * views of a ProductGridAdapter.ProductViewHolder fade in or out. A lazily built listener is
 * handed to at most one fade and calls dispatchAnimationFinished when that fade ends; if no fade
 * took it, the change is reported finished at once. Both canReuseUpdatedViewHolder overloads
 * return true, so the change is bound onto the same holder and the fades act on the view already
 * on screen.
 */
package app.categories.subcategory

import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import app.extensions.animateAlpha
import logging.Logger
import app.pricing.ProductBarState
import app.pricing.ProductBarState.ProductsState
import app.pricing.StateTransition

class StateItemAnimator : DefaultItemAnimator() {
    /**
     * Carries the transition from the pre-layout pass to animateChange, which receives this record
     * back as preInfo.
     */
    class PreLayoutInfo(val state: StateTransition) : ItemHolderInfo()

    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): ItemHolderInfo {
        /**
         * Only a record whose flags are exactly FLAG_CHANGED can carry a transition: the first
         * StateTransition among the payloads is kept, and with none, or for other flags, the
         * default record is returned, which later sends animateChange to the default animation.
         * For example, payloads [someString, transition] yield PreLayoutInfo(transition).
         */
        return if (changeFlags == FLAG_CHANGED) {
            payloads.filterIsInstance<StateTransition>().firstOrNull()?.let {
                PreLayoutInfo(it)
            } ?: super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
        } else super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    /**
     * Reusing the holder makes RecyclerView rebind the change onto the same view, so animateChange
     * gets one view as both oldHolder and newHolder.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun canReuseUpdatedViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ): Boolean {
        // This overload also returns true whatever the payloads, so even a change with no payload
        // stays on the same holder.
        return true
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        // Only product holders whose pre-layout record holds a transition get the custom fades; a
        // product holder without one is logged, and every other holder falls through to
        // DefaultItemAnimator.
        if (newHolder is ProductGridAdapter.ProductViewHolder) {
            if (preInfo is PreLayoutInfo) {
                Logger.log("old state: ${preInfo.state.oldState}")
                Logger.log("new state: ${preInfo.state.newState}")
                // Built lazily so that only a branch that reads animatorListener creates it;
                // isInitialized at the end then tells whether a fade will report the finish
                // through onAnimationEnd.
                val listenerHolder = lazy<Animation.AnimationListener> { object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}

                    override fun onAnimationEnd(animation: Animation?) {
                        // Reports the change finished only when the fade that was given this
                        // listener ends.
                        dispatchAnimationFinished(newHolder)
                    }

                    override fun onAnimationRepeat(animation: Animation?) {}
                } }
                // Delegating to the lazy means the first read of animatorListener is what builds
                // the object.
                val animatorListener by listenerHolder
                // Branches on the new state first and the old state second; a pair matched by no
                // inner branch, or one whose conditions are all false, never creates the listener,
                // so the change finishes immediately.
                when (preInfo.state.newState) {
                    is ProductsState.OneProduct -> {
                        // Into OneProduct: from Default or NoneProduct the composed card replaces
                        // the single button, and from ManyProducts or LimitedProducts
                        // deleteLastButton replaces deleteButton.
                        when (preInfo.state.oldState) {
                            is ProductBarState.Default -> {
                                newHolder.apply {
                                    onlyButton.animateAlpha(0f)
                                    // Whichever fade gets the listener decides when the change is
                                    // finished; the other fade runs untracked.
                                    composedCard.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductBarState.NoneProduct -> {
                                newHolder.apply {
                                    onlyButton.animateAlpha(0f)
                                    composedCard.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductsState.ManyProducts -> {
                                newHolder.apply {
                                    deleteButton.animateAlpha(0f)
                                    deleteLastButton.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductsState.LimitedProducts -> {
                                newHolder.apply {
                                    // Leaving the limited state restores the add button to full
                                    // opacity.
                                    addButton.animateAlpha(1f)
                                    (preInfo.state.oldState as ProductsState.LimitedProducts).run {
                                        // The old state's showAlertCard tells whether the
                                        // availability card was showing and needs to fade out; the
                                        // cast holds because this branch matched the old state as
                                        // LimitedProducts.
                                        if (showAlertCard) {
                                            availabilityCard.animateAlpha(0f)
                                        }
                                    }
                                    deleteButton.animateAlpha(0f)
                                    deleteLastButton.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductsState.OneProduct-> {
                                newHolder.apply {
                                    // Between two OneProduct states only a flip of
                                    // forceDisableAddButton animates: newly disabled dims the add
                                    // button to 0.5, newly enabled restores 1, and an unchanged
                                    // flag creates no listener.
                                    val oldState = preInfo.state.oldState as ProductsState.OneProduct
                                    val newState = preInfo.state.newState as ProductsState.OneProduct
                                    when {
                                        newState.forceDisableAddButton
                                                && !oldState.forceDisableAddButton -> {
                                            addButton.animateAlpha(0.5f, animatorListener)
                                        }
                                        !newState.forceDisableAddButton
                                                && oldState.forceDisableAddButton -> {
                                            addButton.animateAlpha(1f, animatorListener)
                                        }
                                    }
                                }
                            }
                            is ProductsState.QuantityNotAvailableProduct -> {
                                newHolder.apply {
                                    availabilityCard.animateAlpha(0f)
                                    // Only an old quantity above 1 swaps deleteButton for
                                    // deleteLastButton and hands over the listener; at quantity 1
                                    // only the card fades, untracked, and the change is reported
                                    // finished at once. For example, quantity 3 swaps the buttons,
                                    // quantity 1 does not.
                                    if ((preInfo.state.oldState as ProductsState.QuantityNotAvailableProduct).quantity > 1) {
                                        deleteButton.animateAlpha(0f)
                                        deleteLastButton.animateAlpha(1f, animatorListener)
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    is ProductBarState.NoneProduct,
                    is ProductBarState.Default -> {
                        // Into NoneProduct or Default: from ManyProducts, LimitedProducts,
                        // OneProduct or QuantityNotAvailableProduct the composed card fades out
                        // and the single button in, with the availability card also faded out when
                        // coming from QuantityNotAvailableProduct, or from LimitedProducts if it
                        // was shown.
                        when (preInfo.state.oldState) {
                            is ProductBarState.NoneProduct -> {
                                val newState = preInfo.state.newState
                                // Only a NoneProduct-to-NoneProduct change animates here, by swapping
                                // onlyButton and onlyButtonDisabled when the disable flag flips.
                                if (newState is ProductBarState.NoneProduct) {
                                    val oldState = preInfo.state.oldState as ProductBarState.NoneProduct
                                    when {
                                        newState.forceDisableAddButton
                                                && !oldState.forceDisableAddButton -> {
                                            newHolder.onlyButton.animateAlpha(0f)
                                            newHolder.onlyButtonDisabled.animateAlpha(1f, animatorListener)
                                        }
                                        !newState.forceDisableAddButton
                                                && oldState.forceDisableAddButton -> {
                                            newHolder.onlyButtonDisabled.animateAlpha(0f)
                                            newHolder.onlyButton.animateAlpha(1f, animatorListener)
                                        }
                                    }
                                }
                            }
                            is ProductsState.ManyProducts -> {
                                newHolder.apply {
                                    composedCard.animateAlpha(0f)
                                    onlyButton.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductsState.LimitedProducts -> {
                                (preInfo.state.oldState as ProductsState.LimitedProducts).run {
                                    newHolder.apply {
                                        if (showAlertCard) {
                                            availabilityCard.animateAlpha(0f)
                                        }
                                        composedCard.animateAlpha(0f)
                                        onlyButton.animateAlpha(1f, animatorListener)
                                    }
                                }
                            }
                            is ProductsState.OneProduct -> {
                                newHolder.apply {
                                    composedCard.animateAlpha(0f)
                                    onlyButton.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductsState.QuantityNotAvailableProduct -> {
                                newHolder.apply {
                                    availabilityCard.animateAlpha(0f)
                                    composedCard.animateAlpha(0f)
                                    onlyButton.animateAlpha(1f, animatorListener)
                                }
                            }
                            else -> {}
                        }
                    }
                    is ProductsState.ManyProducts -> {
                        // Into ManyProducts: from Default or NoneProduct the composed card
                        // replaces the single button, from LimitedProducts the add button returns
                        // to full opacity, and from OneProduct deleteButton replaces
                        // deleteLastButton.
                        when (preInfo.state.oldState) {
                            is ProductBarState.Default -> {
                                newHolder.apply {
                                    onlyButton.animateAlpha(0f)
                                    composedCard.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductBarState.NoneProduct -> {
                                newHolder.apply {
                                    onlyButton.animateAlpha(0f)
                                    composedCard.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductsState.ManyProducts -> {
                                newHolder.apply {
                                    // As for OneProduct, only a flip of forceDisableAddButton
                                    // animates, dimming the add button to 0.5 or restoring it to
                                    // 1.
                                    val oldState = preInfo.state.oldState as ProductsState.ManyProducts
                                    val newState = preInfo.state.newState as ProductsState.ManyProducts
                                    when {
                                        newState.forceDisableAddButton
                                                && !oldState.forceDisableAddButton -> {
                                            addButton.animateAlpha(0.5f, animatorListener)
                                        }
                                        !newState.forceDisableAddButton
                                                && oldState.forceDisableAddButton -> {
                                            addButton.animateAlpha(1f, animatorListener)
                                        }
                                    }
                                }
                            }
                            is ProductsState.LimitedProducts -> {
                                newHolder.run {
                                    // The availability card fades out only if the old limited
                                    // state showed it; the add button's fade carries the listener
                                    // either way.
                                    if ((preInfo.state.oldState as ProductsState.LimitedProducts).showAlertCard) {
                                        availabilityCard.animateAlpha(0f)
                                    }
                                    addButton.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductsState.OneProduct -> {
                                newHolder.apply {
                                    // The reverse of the swap made on entering OneProduct from
                                    // ManyProducts.
                                    deleteButton.animateAlpha(1f, animatorListener)
                                    deleteLastButton.animateAlpha(0f)
                                }
                            }
                            is ProductsState.QuantityNotAvailableProduct -> {
                                // The availability card's fade carries the listener; from a
                                // quantity of 1 the delete buttons also swap back.
                                if ((preInfo.state.oldState as ProductsState.QuantityNotAvailableProduct).quantity == 1) {
                                    newHolder.deleteButton.animateAlpha(1f)
                                    newHolder.deleteLastButton.animateAlpha(0f)
                                }
                                newHolder.availabilityCard.animateAlpha(
                                    0f,
                                    animatorListener
                                )
                            }
                            else -> {}
                        }
                    }
                    is ProductsState.LimitedProducts -> {
                        // Into LimitedProducts: from Default or NoneProduct the composed card
                        // replaces the single button, and from ManyProducts, OneProduct or
                        // QuantityNotAvailableProduct the add button dims to 0.5 with the
                        // listener. The new state's showAlertCard fades the availability card in,
                        // except from QuantityNotAvailableProduct, where the card is left as it
                        // is.
                        when (preInfo.state.oldState) {
                            is ProductBarState.Default -> {
                                // The cast holds because the outer branch matched the new state as
                                // LimitedProducts.
                                newHolder.run {
                                    (preInfo.state.newState as ProductsState.LimitedProducts).run {
                                        if (showAlertCard) {
                                            availabilityCard.animateAlpha(1f)
                                        }
                                    }
                                    onlyButton.animateAlpha(0f)
                                    // The composed card's fade carries the listener; the optional
                                    // availability card fade runs untracked.
                                    composedCard.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductBarState.NoneProduct -> {
                                newHolder.run {
                                    (preInfo.state.newState as ProductsState.LimitedProducts).run {
                                        if (showAlertCard) {
                                            availabilityCard.animateAlpha(1f)
                                        }
                                    }
                                    onlyButton.animateAlpha(0f)
                                    composedCard.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductsState.LimitedProducts -> {
                                newHolder.apply {
                                    // Between two limited states only the availability card moves:
                                    // shown to hidden fades it out, hidden to shown fades it in,
                                    // and an unchanged flag creates no listener.
                                    val oldState = preInfo.state.oldState as ProductsState.LimitedProducts
                                    val newState = preInfo.state.newState as ProductsState.LimitedProducts
                                    when {
                                        oldState.showAlertCard && !newState.showAlertCard -> {
                                            availabilityCard.animateAlpha(0f, animatorListener)
                                        }
                                        !oldState.showAlertCard && newState.showAlertCard -> {
                                            availabilityCard.animateAlpha(1f, animatorListener)
                                        }
                                    }
                                }
                            }
                            is ProductsState.ManyProducts -> {
                                newHolder.run {
                                    if ((preInfo.state.newState as ProductsState.LimitedProducts).showAlertCard) {
                                        availabilityCard.animateAlpha(1f)
                                    }
                                    addButton.animateAlpha(0.5f, animatorListener)
                                }
                            }
                            is ProductsState.OneProduct -> {
                                newHolder.apply {
                                    // deleteButton returns in place of deleteLastButton, undoing
                                    // the swap made on entering OneProduct.
                                    deleteButton.animateAlpha(1f)
                                    deleteLastButton.animateAlpha(0f)
                                    val newState = preInfo.state.newState as ProductsState.LimitedProducts
                                    if (newState.showAlertCard) {
                                        availabilityCard.animateAlpha(1f)
                                    }
                                    addButton.animateAlpha(0.5f, animatorListener)
                                }
                            }
                            is ProductsState.QuantityNotAvailableProduct -> {
                                newHolder.run {
                                    val oldState = preInfo.state.oldState as ProductsState.QuantityNotAvailableProduct
                                    // An old quantity of exactly 1 is the case where entering
                                    // QuantityNotAvailableProduct swapped in deleteLastButton, so
                                    // the swap is undone here.
                                    if (oldState.quantity == 1) {
                                        deleteButton.animateAlpha(1f)
                                        deleteLastButton.animateAlpha(0f)
                                    }
                                    addButton.animateAlpha(0.5f, animatorListener)
                                }
                            }
                            else -> {}
                        }
                    }
                    is ProductsState.QuantityNotAvailableProduct -> {
                        // Into QuantityNotAvailableProduct: a new quantity of exactly 1 swaps
                        // deleteButton for deleteLastButton. For example, ManyProducts to quantity
                        // 1 swaps the buttons and fades the availability card in with the
                        // listener, while quantity 2 only fades the card in.
                        when (preInfo.state.oldState) {
                            is ProductsState.ManyProducts -> {
                                val newState =
                                    preInfo.state.newState as ProductsState.QuantityNotAvailableProduct
                                newHolder.apply {
                                    if (newState.quantity == 1) {
                                        deleteButton.animateAlpha(0f)
                                        deleteLastButton.animateAlpha(1f)
                                    }
                                    availabilityCard.animateAlpha(
                                        1f,
                                        animatorListener
                                    )
                                }
                            }
                            is ProductsState.LimitedProducts -> {
                                newHolder.run {
                                    val oldState = preInfo.state.oldState as ProductsState.LimitedProducts
                                    val newState = preInfo.state.newState as ProductsState.QuantityNotAvailableProduct
                                    // As from ManyProducts, a new quantity of exactly 1 swaps in
                                    // deleteLastButton.
                                    if (newState.quantity == 1) {
                                        deleteButton.animateAlpha(0f)
                                        deleteLastButton.animateAlpha(1f)
                                    }
                                    // The card fades in only if the old limited state was not
                                    // already showing it; the add button's return to full opacity
                                    // carries the listener.
                                    if (!oldState.showAlertCard) {
                                        availabilityCard.animateAlpha(1f)
                                    }
                                    addButton.animateAlpha(1f, animatorListener)
                                }
                            }
                            is ProductsState.QuantityNotAvailableProduct -> {
                                val oldState =
                                    preInfo.state.oldState as ProductsState.QuantityNotAvailableProduct
                                // with(oldState) makes the bare quantity and forceDisableAddButton
                                // below refer to the old state, while every new-state value is
                                // read through an explicit cast.
                                with(oldState) {
                                    newHolder.run {
                                        // Going from 1 to more than 1 swaps deleteLastButton back
                                        // to deleteButton, and from more than 1 to 1 the other way.
                                        if (quantity == 1 && (preInfo.state.newState as ProductsState.QuantityNotAvailableProduct).quantity > 1) {
                                            deleteButton.animateAlpha(1f)
                                            deleteLastButton.animateAlpha(0f)
                                        } else if (quantity > 1 && (preInfo.state.newState as ProductsState.QuantityNotAvailableProduct).quantity == 1) {
                                            deleteButton.animateAlpha(0f)
                                            deleteLastButton.animateAlpha(1f)
                                        }
                                        val newState = preInfo.state.newState as ProductsState.QuantityNotAvailableProduct
                                        // Only a flip of forceDisableAddButton gives the listener
                                        // to the add button fade; if the flag is unchanged the
                                        // delete swap above still runs but, with no listener
                                        // created, the change is reported finished at once. For
                                        // example, quantity 2 to 1 with the flag unchanged ends
                                        // immediately.
                                        when {
                                            newState.forceDisableAddButton
                                                    && !forceDisableAddButton -> {
                                                addButton.animateAlpha(0.5f, animatorListener)
                                            }
                                            !newState.forceDisableAddButton
                                                    && forceDisableAddButton -> {
                                                addButton.animateAlpha(1f, animatorListener)
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                    else -> {
                        if (preInfo.state.newState is ProductBarState.DisabledProduct) {
                        }
                    }
                }
                // When no fade took the listener, the change is reported finished at once.
                if (!listenerHolder.isInitialized()) {
                    dispatchAnimationFinished(newHolder)
                    // False tells RecyclerView nothing is pending, since the finish has just been
                    // dispatched.
                    return false
                }
                // True leaves the change pending until the listener's onAnimationEnd dispatches
                // the finish.
                return true
            } else {
                Logger.warn("no es preholderinfo")
            }
        }
        // Holders not handled above get DefaultItemAnimator's change animation.
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }
}
