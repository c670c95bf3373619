/*
 * Replaces the default change animation for cart rows with fades of the add, disabled-add, remove
 * and delete buttons and of the availability card, chosen from the row's old and new
 * QuantityState. recordPreLayoutInformation wraps a StateTransition payload in a StateChangeInfo,
 * and RecyclerView hands that record to animateChange as preInfo. animateChange then starts the
 * fades on the reused holder and ties one lazily built listener to at most one fade, so that the
 * fade's end reports the change as finished. A change with no StateChangeInfo falls back to
 * DefaultItemAnimator.
 */
package com.norvilio.reg.spid35app.cart.ui

import android.view.animation.Animation
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.extensions.animateAlpha
import extensions.fadeTo
import logging.Logger
import pricing.QuantityState
import app.pricing.StateTransition2 as StateTransition

internal class CartItemAnimator : DefaultItemAnimator() {

    /**
     * Returning true for every holder makes RecyclerView rebind the existing row view for an
     * update instead of pairing it with a second holder, so the fades below run on the views
     * already on screen.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true

    /**
     * DefaultItemAnimator's payload overload reuses only when payloads are non-empty or the base
     * check allows it; here reuse holds even for an update with no payload.
     */
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: MutableList<Any>): Boolean = true

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preInfo: ItemHolderInfo,
        postInfo: ItemHolderInfo
    ): Boolean {
        // Precondition: every changed row in this list is a CartItemViewHolder; any other holder
        // type throws ClassCastException here, before the fallback check below. Because the holder
        // is reused, only newHolder is animated.
        val holder = newHolder as CartItemViewHolder

        // preInfo is a StateChangeInfo only when pre-layout found a StateTransition payload on a
        // FLAG_CHANGED update, so a plain change without that payload takes the default cross-fade
        // path.
        if (preInfo !is StateChangeInfo) {
            Logger.error("no es preholderinfo")
            return super.animateChange(oldHolder, newHolder, preInfo, postInfo)
        }

        Logger.info("old state cart: ${preInfo.state.oldState}")
        Logger.info("new state cart: ${preInfo.state.newState}")
        // Stays false until some branch first reads listener, so it records whether any fade
        // started in this call will report the finish.
        var listened = false
        // Lazy so that only reading it (passing it to a fade) sets listened; the single object is
        // shared by every fade that receives it, so giving it to two fades would dispatch the
        // finish twice.
        val listener by lazy { listened = true; object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation?) {
                // Tells RecyclerView this holder's change animation is over; it must run exactly
                // once per change.
                dispatchAnimationFinished(holder)
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationStart(animation: Animation?) {}
        } }

        // Branches on the target state first, then on the previous state. Pairs without a case
        // start no fade and end at once below; NonItem returns true before that.
        when (val newState = preInfo.state.newState) {
            is QuantityState.NonItem -> {
                // NonItem ends at once and returns before the final listened check, so the finish
                // is dispatched only once here.
                dispatchAnimationFinished(holder)
                return true
            }
            is QuantityState.UniqueItem -> {
                when (preInfo.state.oldState) {
                    is QuantityState.UniqueItem -> {
                        // Only a flip of forceDisableAddButton swaps the add buttons; for example
                        // false to true fades add to 0 and disabled-add to 1 with the listener,
                        // while equal flags start nothing and the change ends at the final check.
                        if (newState.forceDisableAddButton) {
                            if (!preInfo.state.oldState.forceDisableAddButton) {
                                holder.addButton.animateAlpha(0f)
                                holder.addDisabledButton.animateAlpha(1f, listener)
                            }
                        } else {
                            if (preInfo.state.oldState.forceDisableAddButton) {
                                holder.addButton.animateAlpha(1f)
                                holder.addDisabledButton.animateAlpha(0f, listener)
                            }
                        }
                    }
                    is QuantityState.CommonItem -> {
                        // Moving from CommonItem to UniqueItem swaps remove for delete, and the
                        // delete fade carries the listener.
                        holder.removeButton.animateAlpha(0f)
                        holder.deleteButton.animateAlpha(1f, listener)
                    }
                    is QuantityState.CartLimit,
                    is QuantityState.AvailableQuantity -> {
                        // CartLimit and AvailableQuantity each have their own showAlertCard, so
                        // each type is checked on its own; the card fades out only if the old
                        // state had shown it.
                        if (preInfo.state.oldState is QuantityState.CartLimit && preInfo.state.oldState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 0f)
                        }

                        if (preInfo.state.oldState is QuantityState.AvailableQuantity && preInfo.state.oldState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 0f)
                        }

                        // All four buttons are set regardless of what was visible before, leaving
                        // add enabled and delete shown; only the delete fade carries the listener.
                        holder.addButton.animateAlpha(1f)
                        holder.addDisabledButton.animateAlpha(0f)
                        holder.removeButton.animateAlpha(0f)
                        holder.deleteButton.animateAlpha(1f, listener)
                    }
                    is QuantityState.ItemQuantityNotAvailable -> {
                        preInfo.let {
                            // The card always fades out here, without the listener.
                            holder.availabilityCard.fadeTo(alpha = 0f)
                            // Buttons swap only when the old value is above 1; for example, with
                            // value 3 remove gives way to delete with the listener, while with
                            // value 1 only the card fades and the change ends at the final check.
                            if (preInfo.state.oldState.value > 1) {
                                holder.removeButton.animateAlpha(0f)
                                holder.deleteButton.animateAlpha(1f, listener)
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
            is QuantityState.CommonItem -> {
                when (val oldState = preInfo.state.oldState) {
                    is QuantityState.UniqueItem -> {
                        // The remove fade carries the listener; delete fades out alongside it.
                        holder.removeButton.animateAlpha(1f, listener)
                        holder.deleteButton.animateAlpha(0f)
                    }
                    is QuantityState.CommonItem -> {
                        if (newState.forceDisableAddButton) {
                            if (!oldState.forceDisableAddButton) {
                                holder.addButton.animateAlpha(0f)
                                holder.addDisabledButton.animateAlpha(1f, listener)
                            }
                        } else {
                            if (oldState.forceDisableAddButton) {
                                holder.addButton.animateAlpha(1f)
                                holder.addDisabledButton.animateAlpha(0f, listener)
                            }
                        }
                    }
                    is QuantityState.CartLimit,
                    is QuantityState.AvailableQuantity -> {
                        // Same card rule as the UniqueItem target: hide it only if the old state
                        // showed it, then re-enable add, with the listener on the disabled-add
                        // fade.
                        if (oldState is QuantityState.CartLimit && oldState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 0f)
                        }

                        if (oldState is QuantityState.AvailableQuantity && oldState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 0f)
                        }

                        holder.addButton.animateAlpha(1f)
                        holder.addDisabledButton.animateAlpha(0f, listener)
                    }
                    is QuantityState.ItemQuantityNotAvailable -> {
                        // The card fade is the only fade in this case, so the listener goes with
                        // it through the undoChanges argument.
                        holder.availabilityCard.fadeTo(alpha = 0f, undoChanges = listener)
                    }
                    else -> {

                    }
                }
            }
            is QuantityState.AvailableQuantity -> {
                when (val oldState = preInfo.state.oldState) {
                    is QuantityState.UniqueItem -> {
                        // The card fades in only if the new state asks for it; the four button
                        // fades run either way, and the disabled-add fade carries the listener.
                        if (newState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 1f)
                        }

                        holder.removeButton.animateAlpha(1f)
                        holder.deleteButton.animateAlpha(0f)
                        holder.addButton.animateAlpha(0f)
                        holder.addDisabledButton.animateAlpha(1f, listener)
                    }
                    is QuantityState.CommonItem -> {
                        if (newState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 1f)
                        }

                        holder.addButton.animateAlpha(0f)
                        holder.addDisabledButton.animateAlpha(1f, listener)
                    }
                    is QuantityState.AvailableQuantity -> {
                        // Only the card changes between these two states, and only when
                        // showAlertCard differs; for example true to false fades it to 0 with the
                        // listener, and equal flags start nothing.
                        if (oldState.showAlertCard) {
                            if (!newState.showAlertCard) {
                                holder.availabilityCard.fadeTo(alpha = 0f, undoChanges = listener)
                            }
                        } else if (newState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 1f, undoChanges = listener)
                        }
                    }
                    is QuantityState.CartLimit -> {
                        if (oldState.showAlertCard) {
                            if (!newState.showAlertCard) {
                                holder.availabilityCard.fadeTo(alpha = 0f, undoChanges = listener)
                            }
                        } else if (newState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 1f, undoChanges = listener)
                        }
                    }
                    is QuantityState.ItemQuantityNotAvailable -> {
                        // Remove comes back in place of delete only when the old currentQuantity
                        // is exactly 1; at 2 or more the remove and delete buttons are left as
                        // they are.
                        if (oldState.currentQuantity == 1) {
                            holder.removeButton.animateAlpha(1f)
                            holder.deleteButton.animateAlpha(0f)
                        }

                        holder.addButton.animateAlpha(0f)
                        holder.addDisabledButton.animateAlpha(1f, listener)
                    }
                    else -> {

                    }
                }
            }
            is QuantityState.CartLimit -> {
                // The CartLimit target repeats the AvailableQuantity rules case for case, reading
                // showAlertCard from the new CartLimit.
                when (val oldState = preInfo.state.oldState) {
                    is QuantityState.UniqueItem -> {
                        if (newState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 1f)
                        }

                        holder.removeButton.animateAlpha(1f)
                        holder.deleteButton.animateAlpha(0f)
                        holder.addButton.animateAlpha(0f)
                        holder.addDisabledButton.animateAlpha(1f, listener)
                    }
                    is QuantityState.CommonItem -> {
                        if (newState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 1f)
                        }

                        holder.addButton.animateAlpha(0f)
                        holder.addDisabledButton.animateAlpha(1f, listener)
                    }
                    is QuantityState.AvailableQuantity -> {
                        if (oldState.showAlertCard) {
                            if (!newState.showAlertCard) {
                                holder.availabilityCard.fadeTo(alpha = 0f, undoChanges = listener)
                            }
                        } else if (newState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 1f, undoChanges = listener)
                        }
                    }
                    is QuantityState.CartLimit -> {
                        if (oldState.showAlertCard) {
                            if (!newState.showAlertCard) {
                                holder.availabilityCard.fadeTo(alpha = 0f, undoChanges = listener)
                            }
                        } else if (newState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 1f, undoChanges = listener)
                        }
                    }
                    is QuantityState.ItemQuantityNotAvailable -> {
                        if (oldState.currentQuantity == 1) {
                            holder.removeButton.animateAlpha(1f)
                            holder.deleteButton.animateAlpha(0f)
                        }

                        holder.addButton.animateAlpha(0f)
                        holder.addDisabledButton.animateAlpha(1f, listener)
                    }
                    else -> {

                    }
                }
            }

            is QuantityState.ItemQuantityNotAvailable -> {
                when (val oldState = preInfo.state.oldState) {
                    is QuantityState.CommonItem -> {
                        // At a new value of 1, delete replaces remove without the listener; the
                        // card fade-in always runs and carries it.
                        if (newState.value == 1) {
                            holder.removeButton.animateAlpha(0f)
                            holder.deleteButton.animateAlpha(1f)
                        }

                        holder.availabilityCard.fadeTo(alpha = 1f, undoChanges = listener)
                    }
                    is QuantityState.CartLimit,
                    is QuantityState.AvailableQuantity -> {
                        if (newState.value == 1) {
                            holder.removeButton.animateAlpha(0f)
                            holder.deleteButton.animateAlpha(1f)
                        }

                        // The card fades in only when the old state was not already showing it,
                        // while add is re-enabled and the disabled-add fade carries the listener.
                        if (oldState is QuantityState.CartLimit && !oldState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 1f)
                        }

                        if (oldState is QuantityState.AvailableQuantity && !oldState.showAlertCard) {
                            holder.availabilityCard.fadeTo(alpha = 1f)
                        }

                        holder.addButton.animateAlpha(1f)
                        holder.addDisabledButton.animateAlpha(0f, listener)
                    }
                    is QuantityState.ItemQuantityNotAvailable -> {
                        // This test compares the old value with the new currentQuantity; for
                        // example, old value 1 and new currentQuantity 2 bring back remove in
                        // place of delete, and that fade takes the listener.
                        if (oldState.value == 1 && newState.currentQuantity == 2) {
                            holder.deleteButton.animateAlpha(0f)
                            holder.removeButton.animateAlpha(1f, listener)
                        }
                        if (newState.forceDisableAddButton) {
                            if (!oldState.forceDisableAddButton) {
                                holder.addButton.animateAlpha(0f)
                                // If the remove fade above already took the listener, this fade
                                // runs without it, so the finish is dispatched once.
                                if (listened) holder.addDisabledButton.animateAlpha(1f) else holder.addDisabledButton.animateAlpha(1f, listener)
                            }
                        } else {
                            if (oldState.forceDisableAddButton) {
                                holder.addButton.animateAlpha(1f)
                                if (listened) holder.addDisabledButton.animateAlpha(0f) else holder.addDisabledButton.animateAlpha(0f, listener)
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
            is QuantityState.NoQuantity -> Unit
        }

        // A change that started no fade with the listener ends at once, or RecyclerView keeps its
        // row animating for ever.
        if (!listened) dispatchAnimationFinished(holder)
        // The fades start right away rather than in runPendingAnimations; the finish comes from
        // the listener or from the check above.
        return true
    }

    /**
     * Only an update with FLAG_CHANGED set carrying a StateTransition payload gets a StateChangeInfo. The
     * first matching payload wins and later ones are ignored. Every other case gets the default
     * info.
     */
    override fun recordPreLayoutInformation(
        state: RecyclerView.State,
        viewHolder: RecyclerView.ViewHolder,
        changeFlags: Int,
        payloads: MutableList<Any>
    ): ItemHolderInfo = if ((changeFlags and FLAG_CHANGED) != 0) {
        // Reached only for FLAG_CHANGED updates; payloads are scanned in order.
        payloads.forEach { payload ->
            if (payload is StateTransition) {
                // forEach is inline, so this return leaves recordPreLayoutInformation itself, not
                // just the lambda.
                return StateChangeInfo(payload)
            }
        }
        // No StateTransition in the payloads, so the default record is used and animateChange
        // takes the fallback path.
        super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    } else {
        super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads)
    }

    /**
     * The only carrier of the StateTransition from recordPreLayoutInformation to animateChange;
     * its state holds both the old and the new QuantityState.
     */
    class StateChangeInfo(val state: StateTransition) : ItemHolderInfo()
}
