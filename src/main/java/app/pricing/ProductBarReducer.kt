/*
 * Turns a quantity report into the next product bar state in two steps. applyInput maps a nullable
 * QuantityState, a quantity and unit data to a candidate ProductBarState, and then passes it to
 * mergeState. mergeState compares that candidate with the current state. A candidate of a
 * different type usually replaces the current state. A candidate of the same type replaces it only
 * when one of the fields checked for that type differs. Some pairings fall through and keep the
 * current state: a Default input, for example, or a QuantityNotAvailableProduct input arriving at
 * OneProduct or NoneProduct. Callers feed each result back in as the next currentState.
 */
package app.pricing

import pricing.QuantityState

// Returns the input state when it differs from the current one in a way the product bar shows; otherwise keeps the current state.
fun mergeState(
    currentState: ProductBarState,
    productBarDataInput: ProductBarState
) : ProductBarState{
    // There is an outer dispatch on the current state and an inner one on the input. Each matched
    // pair returns directly. Any pair that no branch names lands in an empty else and falls
    // through to the final return.
    when(currentState){
        is ProductBarState.Default -> {
            // Default accepts any input as it is, including another Default.
            return productBarDataInput
        }
        is ProductBarState.DisabledProduct -> {
            // DisabledProduct ignores every input, so once it is reached, mergeState never moves
            // away from it.
            return currentState
        }
        is ProductBarState.ProductsState.LimitedProducts -> {
            // Every other input type replaces LimitedProducts except a Default input, which hits
            // else and keeps the current state.
            when(productBarDataInput){
                is ProductBarState.DisabledProduct -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.ManyProducts -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.OneProduct -> {
                    return productBarDataInput
                }

                is ProductBarState.NoneProduct -> {
                    return productBarDataInput
                }

                is ProductBarState.ProductsState.LimitedProducts -> {
                    // Both the limit value and the alert flag count as a visible change.
                    if(currentState.quantity != productBarDataInput.quantity
                        || currentState.showAlertCard != productBarDataInput.showAlertCard){
                        return productBarDataInput
                    }else{
                        return currentState
                    }
                }
                is ProductBarState.ProductsState.QuantityNotAvailableProduct -> {
                    return productBarDataInput
                }
                else -> {}
            }
        }
        is ProductBarState.ProductsState.ManyProducts -> {
            // Every other input type replaces ManyProducts except Default, which keeps the current
            // state.
            when(productBarDataInput){
                is ProductBarState.DisabledProduct -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.ManyProducts -> {
                    // For example, current ManyProducts(3, x, false) and input ManyProducts(3, y,
                    // false) keep the current state, because the unit data is not compared. An
                    // input of ManyProducts(4, y, false) replaces it.
                    if(currentState.quantity != productBarDataInput.quantity
                        || currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton){
                        return productBarDataInput
                    }else{
                        return currentState
                    }
                }
                is ProductBarState.ProductsState.OneProduct -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.LimitedProducts -> {
                    return productBarDataInput
                }
                is ProductBarState.NoneProduct -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.QuantityNotAvailableProduct -> {
                    return productBarDataInput
                }
                else -> {}
            }
        }
        is ProductBarState.ProductsState.OneProduct -> {
            // Neither QuantityNotAvailableProduct nor Default appears here, so either input leaves
            // OneProduct unchanged.
            when(productBarDataInput){
                is ProductBarState.DisabledProduct -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.LimitedProducts -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.ManyProducts -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.OneProduct -> {
                    // Only the flag is compared. applyInput always builds OneProduct with quantity
                    // 1, so through that path the quantity cannot differ anyway.
                    if(currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton){
                        return productBarDataInput
                    }else{
                        return currentState
                    }
                }
                is ProductBarState.NoneProduct -> {
                    return productBarDataInput
                }
                else -> {}
            }
        }
        is ProductBarState.NoneProduct -> {
            // A QuantityNotAvailableProduct or Default input keeps NoneProduct, because neither
            // has a branch here.
            when(productBarDataInput){
                is ProductBarState.DisabledProduct -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.LimitedProducts -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.OneProduct -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.ManyProducts -> {
                    return productBarDataInput
                }
                is ProductBarState.NoneProduct -> {
                    // applyInput always gives NoneProduct a quantity of -1, so only the flag can
                    // differ.
                    if(currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton){
                        return productBarDataInput
                    }else{
                        return currentState
                    }
                }
                else -> {}
            }
        }
        is ProductBarState.ProductsState.QuantityNotAvailableProduct -> {
            // Every other input type replaces QuantityNotAvailableProduct except Default.
            when(productBarDataInput){
                is ProductBarState.DisabledProduct -> {
                    return productBarDataInput
                }

                is ProductBarState.ProductsState.LimitedProducts -> {
                    return productBarDataInput
                }

                is ProductBarState.ProductsState.ManyProducts -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.OneProduct -> {
                    return productBarDataInput
                }
                is ProductBarState.NoneProduct -> {
                    return productBarDataInput
                }
                is ProductBarState.ProductsState.QuantityNotAvailableProduct -> {
                    // Both the count and the flag count as a change here, in the same way as for
                    // ManyProducts.
                    if(currentState.quantity != productBarDataInput.quantity
                        || currentState.forceDisableAddButton != productBarDataInput.forceDisableAddButton){
                        return productBarDataInput
                    }else{
                        return currentState
                    }
                }
                else -> {}
            }
        }

    }

    // This line is reached for unmatched pairs and for same-type inputs that change nothing.
    // extraDataProductBar is never compared, so new unit data alone does not replace the current
    // state.
    return currentState
}

// Maps a quantity state to a product bar state and merges it into the current one.
fun applyInput(
    currentState: ProductBarState,
    quantityState: QuantityState?,
    quantity:Int,
    measurementUnitUn: String,
    unitMultiplier: Double,
): ProductBarState {
    // One unit-data object is built for each call and attached to whichever candidate is chosen.
    val extraDataProductBar =  ExtraDataProductBar2(
        measurementUnitUn = measurementUnitUn,
        unitMultiplier = unitMultiplier
    )
    // A null quantityState matches no branch and reaches else, so the current state is returned
    // unchanged.
    when (quantityState) {
        is QuantityState.AvailableQuantity -> {
            // A value of -1 means no limit. In that case no candidate is built, control leaves the
            // dispatch, and the current state is kept.
            if (quantityState.value != -1) {
                return mergeState(currentState, ProductBarState.ProductsState.LimitedProducts(
                    quantityState.value,extraDataProductBar,
                    quantityState.showAlertCard
                )
                )
            }
        }

        is QuantityState.CartLimit -> {
            // This case maps exactly like AvailableQuantity, so mergeState sees the same
            // LimitedProducts whichever of the two produced it.
            if (quantityState.value != -1) {
                return mergeState(currentState, ProductBarState.ProductsState.LimitedProducts(
                    quantityState.value,extraDataProductBar,
                    quantityState.showAlertCard
                )
                )
            }
        }

        is QuantityState.CommonItem -> {
            // The count comes from the quantity parameter, not from the QuantityState. A value of
            // -1 skips the merge.
            if (quantity != -1) {
                return mergeState(currentState, ProductBarState.ProductsState.ManyProducts(
                    quantity,extraDataProductBar, quantityState.forceDisableAddButton
                )
                )
            }
        }

        is QuantityState.ItemQuantityNotAvailable -> {
            // The count again comes from the parameter, and -1 keeps the current state.
            if (quantity != -1) {
                return mergeState(currentState,
                    ProductBarState.ProductsState.QuantityNotAvailableProduct(
                        quantity,extraDataProductBar, quantityState.forceDisableAddButton
                    )
                )
            }
        }

        is QuantityState.NonItem -> {
            // NonItem ignores the quantity parameter and always carries -1.
            return mergeState(currentState,
                ProductBarState.NoneProduct(
                    -1,extraDataProductBar, quantityState.forceDisableAddButton
                )
            )
        }

        is QuantityState.UniqueItem -> {
            // The quantity is fixed at 1, whatever the parameter holds.
            return mergeState(currentState, ProductBarState.ProductsState.OneProduct(
                1, extraDataProductBar,quantityState.forceDisableAddButton
            )
            )
        }
        is QuantityState.NoQuantity -> {
            // No flag is passed. Once merged in, DisabledProduct absorbs every later input.
            return mergeState(currentState, ProductBarState.DisabledProduct(
                -1, extraDataProductBar
            )
            )
        }
        else -> {}

    }
    // This line is reached for a null or unlisted QuantityState, or for a -1 value in the guarded
    // cases.
    return currentState
}
