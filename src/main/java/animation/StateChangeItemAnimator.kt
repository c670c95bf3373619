/*
 * Fades parts of a product row when the row is updated with a StateTransition payload, instead of
 * rebuilding or cross-fading it. recordPreLayoutInformation takes the transition out of the change
 * payloads and wraps it in StateChangeInfo. RecyclerView later hands that object back as preInfo
 * to animateChange, which picks alpha animations from the pair of new and old states. Both reuse
 * hooks return true, so the old and new holders are the same object and the fades run on views
 * already on screen. Changes without a transition fall through to DefaultItemAnimator.
 */
package animation

import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView.ItemAnimator
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo
import androidx.recyclerview.widget.RecyclerView.State
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.extensions.animateAlertAlpha
import app.extensions.animateAlpha
import app.extensions.changeAlertAlpha
import app.pricing.ProductBarState.Default as DefaultState
import app.pricing.ProductBarState.DisabledProduct as DisabledState
import app.pricing.ProductBarState.NoneProduct as NoneState
import app.pricing.ProductBarState.ProductsState.LimitedProducts as LimitedProductsState
import app.pricing.ProductBarState.ProductsState.ManyProducts as ManyProductsState
import app.pricing.ProductBarState.ProductsState.OneProduct as OneProductState
import app.pricing.ProductBarState.ProductsState.QuantityNotAvailableProduct as QuantityNotAvailableState
import app.pricing.StateTransition
import animation.ShowcaseAdapter.ProductViewHolder
import logging.Logger

/**
 * Only change handling and holder reuse are overridden, so additions, removals and moves keep
 * DefaultItemAnimator's behaviour.
 */
class StateChangeItemAnimator : DefaultItemAnimator() {

    /**
     * Carries the transition from pre-layout to animateChange; it is built without setFrom, so its
     * bounds stay at their defaults.
     */
    class StateChangeInfo(val state: StateTransition) : ItemHolderInfo()

    /**
     * Returning true makes RecyclerView keep the same ViewHolder for the old and new versions of a
     * changed row, so animateChange gets one holder and fades its existing children.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: ViewHolder): Boolean {
        return true
    }

    override fun recordPreLayoutInformation(
        state: State,
        viewHolder: ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): ItemHolderInfo {
        // Only a change whose flags are exactly FLAG_CHANGED qualifies, and the first
        // StateTransition among the payloads wins while any later ones are ignored. With no
        // payloads, or none of this type, the default info is recorded and animateChange takes the
        // default path.
        if (changeFlags == ItemAnimator.FLAG_CHANGED) {
            payloads.forEach {
                if (it is StateTransition) {
                    return StateChangeInfo(it)
                }
            }
        }
        return super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    override fun animateChange(
        oldHolder: ViewHolder,
        newHolder: ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        // The cast runs before the preInfo check, so every changed holder in a list using this
        // animator must be a ProductViewHolder, even on the default path.
        val holder = newHolder as ProductViewHolder

        if (preInfo is StateChangeInfo) {
            Logger.d("old state: ${preInfo.state.oldState}")
            Logger.d("new state: ${preInfo.state.newState}")
            // Finishing is reported when an animation given this listener ends, or below when no
            // animation took it; the other animations in a branch run without it.
            var listened = false
            // Because of by lazy, the flag flips only when a branch first reads listener, that is,
            // when it passes the listener to an animation. One listener object serves every call
            // made during the same animateChange.
            val listener by lazy { listened = true; object : Animation.AnimationListener {
                override fun onAnimationRepeat(animation: Animation) {

                }

                override fun onAnimationEnd(animation: Animation) {
                    // Ends the change animation that animateChange started for this holder.
                    dispatchAnimationFinished(holder)
                }

                override fun onAnimationStart(animation: Animation) {

                }
            } }
            // The outer choice is on the target state and the inner one on the source. A pair with
            // no case starts nothing and is finished at the bottom, for example any move into
            // DisabledState, or a source such as DefaultState where the inner when lists none.
            when (preInfo.state.newState) {
                is NoneState, is DefaultState -> {
                    when (preInfo.state.oldState) {
                        is NoneState -> {
                            // Between these states only a None to None change animates, and only
                            // when forceDisableAddButton flips; a move from NoneState into
                            // DefaultState starts nothing. The casts hold because the type checks
                            // just above matched.
                            if (preInfo.state.newState is NoneState) {
                                // Example: old flag false and new flag true hides onlyButton and
                                // shows onlyButtonDisabled, whose fade carries the listener. Equal
                                // flags animate nothing.
                                if ((preInfo.state.newState as NoneState).forceDisableAddButton) {
                                    if (!(preInfo.state.oldState as NoneState).forceDisableAddButton) {
                                        // Botón azul sin visto muestra
                                        holder.onlyButton.animateAlpha(alpha = 0f)
                                        holder.onlyButtonDisabled.animateAlpha(
                                            alpha = 1f,
                                            listener = listener
                                        )
                                    }
                                } else {
                                    if ((preInfo.state.oldState as NoneState).forceDisableAddButton) {
                                        // Botón azul con visto muestra
                                        holder.onlyButtonDisabled.animateAlpha(alpha = 0f)
                                        holder.onlyButton.animateAlpha(
                                            alpha = 1f,
                                            listener = listener
                                        )
                                    }
                                }
                            }
                        }
                        is OneProductState -> {
                            // Leaving a product state for the bare button: the card fades out
                            // unobserved and the listener rides on the button fading in.
                            holder.composedCard.animateAlpha(alpha = 0f)
                            holder.onlyButton.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }
                        is ManyProductsState -> {
                            holder.composedCard.animateAlpha(alpha = 0f)
                            holder.onlyButton.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }
                        is LimitedProductsState -> {
                            // The alert is hidden only if the old limited state showed it. That
                            // call carries no listener, so the button fade still decides when the
                            // change ends.
                            if ((preInfo.state.oldState as LimitedProductsState).showAlertCard) {
                                // Mensaje de venta no disponible a quitado
                                holder.availabilityAlert.changeAlertAlpha(alpha = 0f)
                            }
                            holder.composedCard.animateAlpha(alpha = 0f)
                            holder.onlyButton.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }
                        is QuantityNotAvailableState -> {
                            // Mensaje de venta no disponible a quitado
                            holder.availabilityAlert.changeAlertAlpha(alpha = 0f)
                            holder.composedCard.animateAlpha(alpha = 0f)
                            holder.onlyButton.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }
                        else -> {}
                    }
                }
                is OneProductState -> {
                    // Moving into a single product: from the bare button the card replaces it,
                    // while between single-product states only the add button's disabled look
                    // follows forceDisableAddButton.
                    when (preInfo.state.oldState) {
                        is NoneState, is DefaultState -> {
                            // Botón azul sin visto a tarjeta de opciones
                            holder.onlyButton.animateAlpha(alpha = 0f)
                            holder.composedCard.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }
                        is OneProductState -> {
                            // Old flag false and new flag true greys the add button to 0.5, and
                            // true to false brings it back to 1. With no flip, listened stays
                            // false and the change is finished at once.
                            if ((preInfo.state.newState as OneProductState).forceDisableAddButton) {
                                if (!(preInfo.state.oldState as OneProductState).forceDisableAddButton) {
                                    // Botón de agregar sin visto a gris
                                    holder.addButton.animateAlpha(
                                        alpha = 0.5f,
                                        listener = listener
                                    )
                                }
                            } else {
                                if ((preInfo.state.oldState as OneProductState).forceDisableAddButton) {
                                    holder.addButton.animateAlpha(
                                        alpha = 1f,
                                        listener = listener
                                    )
                                }
                            }
                        }
                        is ManyProductsState -> {
                            // Botón de quitar no se ve a no quitar
                            holder.deleteButton.animateAlpha(alpha = 0f)
                            // The listener rides on deleteLastButton fading in, while deleteButton
                            // fades out unobserved.
                            holder.deleteLastButton.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }

                        is LimitedProductsState -> {
                            // The add button returns to full alpha without the listener, so the
                            // delete swap below decides when the change ends.
                            holder.addButton.animateAlpha(alpha = 1f)
                            if ((preInfo.state.oldState as LimitedProductsState).showAlertCard) {
                                // Mensaje de venta no disponible a quitado
                                holder.availabilityAlert.changeAlertAlpha(alpha = 0f)
                            }
                            // Botón de quitar no se ve a no quitar
                            holder.deleteButton.animateAlpha(alpha = 0f)
                            holder.deleteLastButton.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }
                        is QuantityNotAvailableState -> {
                            // Mensaje de venta no disponible a quitado
                            holder.availabilityAlert.changeAlertAlpha(alpha = 0f)
                            // Example: an old quantity of 3 swaps deleteButton for
                            // deleteLastButton. An old quantity of 1 animates only the alert,
                            // which carries no listener, so the change is finished at the bottom
                            // straight away.
                            if ((preInfo.state.oldState as QuantityNotAvailableState).quantity > 1) {
                                // Botón de quitar no se ve a no quitar
                                holder.deleteButton.animateAlpha(alpha = 0f)
                                holder.deleteLastButton.animateAlpha(
                                    alpha = 1f,
                                    listener = listener
                                )
                            }
                        }
                        else -> {}
                    }
                }
                is ManyProductsState -> {
                    when (preInfo.state.oldState) {
                        is NoneState, is DefaultState -> {
                            // Botón azul sin visto a tarjeta de opciones
                            holder.onlyButton.animateAlpha(alpha = 0f)
                            holder.composedCard.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }
                        is OneProductState -> {
                            // Botón de quitar sin visto a al de poner cantidad
                            holder.deleteButton.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                            // Here the listener rides on deleteButton fading in, and
                            // deleteLastButton fades out unobserved.
                            holder.deleteLastButton.animateAlpha(alpha = 0f)
                        }
                        is ManyProductsState -> {
                            // Same flag rule as in the single-product case: only a flip of
                            // forceDisableAddButton moves the add button, between 0.5 and 1.
                            if ((preInfo.state.newState as ManyProductsState).forceDisableAddButton) {
                                if (!(preInfo.state.oldState as ManyProductsState).forceDisableAddButton) {
                                    // Botón de agregar sin visto a gris
                                    holder.addButton.animateAlpha(
                                        alpha = 0.5f,
                                        listener = listener
                                    )
                                }
                            } else {
                                if ((preInfo.state.oldState as ManyProductsState).forceDisableAddButton) {
                                    holder.addButton.animateAlpha(
                                        alpha = 1f,
                                        listener = listener
                                    )
                                }
                            }
                        }
                        is LimitedProductsState -> {
                            if ((preInfo.state.oldState as LimitedProductsState).showAlertCard) {
                                // Mensaje de venta no disponible a quitado
                                holder.availabilityAlert.changeAlertAlpha(alpha = 0f)
                            }
                            holder.addButton.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }
                        is QuantityNotAvailableState -> {
                            // Animación de mensaje de venta no disponible
                            holder.availabilityAlert.animateAlertAlpha(
                                alpha = 0f,
                                listener = listener
                            )
                        }
                        else -> {}
                    }
                }
                is LimitedProductsState -> {
                    when (preInfo.state.oldState) {
                        is NoneState, is DefaultState -> {
                            // The alert appears only when the new limited state asks for it, and
                            // without the listener, so the card fade ends the change.
                            if ((preInfo.state.newState as LimitedProductsState).showAlertCard) {
                                // Mensaje de venta no disponible se muestra
                                holder.availabilityAlert.changeAlertAlpha(alpha = 1f)
                            }
                            // Botón azul sin visto a tarjeta de opciones
                            holder.onlyButton.animateAlpha(alpha = 0f)
                            holder.composedCard.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }
                        is OneProductState -> {
                            // Coming from one product, deleteButton returns and deleteLastButton
                            // goes, both unobserved; the listener rides on greying the add button
                            // to 0.5.
                            holder.deleteButton.animateAlpha(alpha = 1f)
                            holder.deleteLastButton.animateAlpha(alpha = 0f)
                            if ((preInfo.state.newState as LimitedProductsState).showAlertCard) {
                                // Mensaje de venta no disponible se muestra
                                holder.availabilityAlert.changeAlertAlpha(alpha = 1f)
                            }
                            // Botón de agregar normal a gris
                            holder.addButton.animateAlpha(
                                alpha = 0.5f,
                                listener = listener
                            )
                        }
                        is ManyProductsState -> {
                            if ((preInfo.state.newState as LimitedProductsState).showAlertCard) {
                                // Mensaje de venta no disponible se muestra
                                holder.availabilityAlert.changeAlertAlpha(alpha = 1f)
                            }
                            // Botón de agregar normal a gris
                            holder.addButton.animateAlpha(
                                alpha = 0.5f,
                                listener = listener
                            )
                        }
                        is LimitedProductsState -> {
                            // Between limited states only the alert moves, and only when
                            // showAlertCard flips. True to false fades it out and false to true
                            // fades it in, both with the listener; equal flags leave listened
                            // false.
                            if ((preInfo.state.oldState as LimitedProductsState).showAlertCard) {
                                if (!(preInfo.state.newState as LimitedProductsState).showAlertCard) {
                                    // Mensaje de venta no disponible a quitado
                                    holder.availabilityAlert.animateAlertAlpha(
                                        alpha = 0f,
                                        listener = listener
                                    )
                                }
                            } else {
                                if ((preInfo.state.newState as LimitedProductsState).showAlertCard) {
                                    // Mensaje de venta no disponible se muestra
                                    holder.availabilityAlert.animateAlertAlpha(
                                        alpha = 1f,
                                        listener = listener
                                    )
                                }
                            }
                        }
                        is QuantityNotAvailableState -> {
                            // An old quantity of 1 had deleteLastButton showing, so the delete
                            // buttons swap back; with any other quantity only the add button
                            // greys.
                            if ((preInfo.state.oldState as QuantityNotAvailableState).quantity == 1) {
                                holder.deleteButton.animateAlpha(alpha = 1f)
                                holder.deleteLastButton.animateAlpha(alpha = 0f)
                            }
                            // Botón de agregar normal a gris
                            holder.addButton.animateAlpha(
                                alpha = 0.5f,
                                listener = listener
                            )
                        }
                        else -> {}
                    }
                }
                is QuantityNotAvailableState -> {
                    when (preInfo.state.oldState) {
                        is ManyProductsState -> {
                            // Example: a new quantity of 1 swaps in deleteLastButton, while a new
                            // quantity of 2 leaves the delete buttons alone. Either way the alert
                            // fade-in carries the listener.
                            if ((preInfo.state.newState as QuantityNotAvailableState).quantity == 1) {
                                // Botón de quitar no se ve a no quitar
                                holder.deleteButton.animateAlpha(alpha = 0f)
                                holder.deleteLastButton.animateAlpha(alpha = 1f)
                            }
                            // Mensaje de venta no disponible se muestra
                            holder.availabilityAlert.animateAlertAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }
                        is LimitedProductsState -> {
                            if ((preInfo.state.newState as QuantityNotAvailableState).quantity == 1) {
                                // Botón de quitar no se ve a no quitar
                                holder.deleteButton.animateAlpha(alpha = 0f)
                                holder.deleteLastButton.animateAlpha(alpha = 1f)
                            }
                            // The alert is shown here only if the old limited state had not
                            // already shown it, and the add button returning to 1 carries the
                            // listener.
                            if (!(preInfo.state.oldState as LimitedProductsState).showAlertCard) {
                                // Mensaje de venta no disponible se muestra
                                holder.availabilityAlert.changeAlertAlpha(alpha = 1f)
                            }
                            // Botón de agregar a activo
                            holder.addButton.animateAlpha(
                                alpha = 1f,
                                listener = listener
                            )
                        }
                        is QuantityNotAvailableState -> {
                            // Example: quantity 1 to 4 brings deleteButton back, with the listener
                            // on deleteLastButton's fade-out; 4 to 1 moves no delete button. The
                            // add button then follows the same forceDisableAddButton flip rule as
                            // the other same-state cases.
                            if ((preInfo.state.oldState as QuantityNotAvailableState).quantity == 1 &&
                                (preInfo.state.newState as QuantityNotAvailableState).quantity > 1
                            ) {
                                holder.deleteButton.animateAlpha(alpha = 1f)
                                holder.deleteLastButton.animateAlpha(
                                    alpha = 0f,
                                    listener = listener
                                )
                            }
                            if ((preInfo.state.newState as QuantityNotAvailableState).forceDisableAddButton) {
                                if (!(preInfo.state.oldState as QuantityNotAvailableState).forceDisableAddButton) {
                                    // Botón de agregar sin visto a gris
                                    holder.addButton.animateAlpha(
                                        alpha = 0.5f,
                                        listener = listener
                                    )
                                }
                            } else {
                                if ((preInfo.state.oldState as QuantityNotAvailableState).forceDisableAddButton) {
                                    holder.addButton.animateAlpha(
                                        alpha = 1f,
                                        listener = listener
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }

                is DisabledState -> {

                }
            }

            // A transition that started no animation with the listener ends at once, or
            // RecyclerView keeps its row animating for ever.
            if (!listened) dispatchAnimationFinished(holder)
            // The super call is skipped for these rows, so DefaultItemAnimator never queues its
            // own change animation for them.
            return true
        } else {
            Logger.d("no es preholderinfo")
        }
        // Changes without a transition get DefaultItemAnimator's handling; because the holder is
        // reused, old and new holder are the same object there too.
        return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
    }

    /**
     * RecyclerView asks through this payload-aware overload, so returning true here keeps holder
     * reuse for changes with or without payloads.
     */
    override fun canReuseUpdatedViewHolder(
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ): Boolean {
        return true
    }
}
