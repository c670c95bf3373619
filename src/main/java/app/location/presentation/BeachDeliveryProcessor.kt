package app.location.presentation

import android.content.Context
import app.address.SaveAddressLocalUseCase
import app.cart4.CartManager
import app.di.presenter.GetBeachDeliverySpotsUseCase
import app.result2.LocationResult
import com.norvilio.reg.spid35app.domain.model.location.Address
import javax.inject.Inject
import logging.Logger as Logger2
import connectivity.ConnectivityChecker
import screen.action.CreateAddressAction

class BeachDeliveryProcessor @Inject constructor(
    private val context: Context,
    private val getBeachDeliverySpotsUseCase: GetBeachDeliverySpotsUseCase,
    private val saveAddressLocalUseCase: SaveAddressLocalUseCase,
    private val cart: CartManager,
) {

    /**
     * Processes a CreateAddressAction and returns the appropriate LocationResult.
     *
     * @param action The action to process
     * @return The resulting LocationResult
     */
    suspend fun process(action: CreateAddressAction,): LocationResult =
        if (ConnectivityChecker.isConnected(context)) {
            when (action) {
                is CreateAddressAction.NoOp -> getBeachDeliverySpots()
                is CreateAddressAction.SaveAddressLocal -> saveAddressLocal(action.addressToCreate)
            }
        } else {
            // Offline, no use case runs and every action yields Idle.
            LocationResult.Idle
        }

    /**
     * Fetches beach delivery spots from the service.
     *
     * @return An AddressesResult indicating the result of the operation
     */
    private suspend fun getBeachDeliverySpots(): LocationResult.AddressesResult =
        try {
            getBeachDeliverySpotsUseCase.execute().run {
                // A null exception is taken to mean entity is set; if it is not, the !! throws
                // into the catch below.
                when (exception) {
                    null -> {
                        LocationResult.AddressesResult.Success(entity!!)
                    }

                    else -> {
                        // errKey is expected whenever exception is set; a null one throws into the
                        // catch.
                        LocationResult.AddressesResult.Error(errKey!!)
                    }
                }
            }
        } catch (ex: Throwable) {
            // Any throw, including from the !! above, is logged and reported as error "0".
            Logger2.d(ex)
            LocationResult.AddressesResult.Error("0")
        }

    /**
     * Saves an address locally.
     *
     * @param address The address to save
     * @return An AddressResult indicating the result of the operation
     */
    private suspend fun saveAddressLocal(address: Address): LocationResult.AddressResult =
        try {
            saveAddressLocalUseCase.saveAddressLocal(address).run {
                if (exception != null) {
                    // The use case's own error detail is dropped; every save failure reports "0".
                    LocationResult.AddressResult.Error("0")
                } else {
                    // The seller is rechecked only after a successful local save, before reporting
                    // success.
                    cart.verifySeller()
                    LocationResult.AddressResult.Success(entity!!)
                }
            }
        } catch (ex: Throwable) {
            Logger2.d(ex)
            LocationResult.AddressResult.Error("0")
        }
}
