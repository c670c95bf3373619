/*
 * Sets an OffersListFragment's analyticsLogger and offersListAdapter fields through two static
 * methods, each assigning one field straight onto the instance. injectMembers changes nothing on
 * the fragment, so a caller must call both static methods, in either order, to set both fields.
 */
package app.offers.injection;

import analytics.SpidAnalyticsLogger;

import com.norvilio.reg.spid35app.offers.ui.OffersListFragment;
import com.norvilio.reg.spid35app.offers.ui.adapters.OfferAdapter;

import dagger.MembersInjector;

public final class OffersListFragmentMembersInjector implements MembersInjector<OffersListFragment> {
    @Override
    public void injectMembers(OffersListFragment instance) {
        // Members are set through the static inject methods.
    }

    public static void injectAnalyticsLogger(OffersListFragment instance, SpidAnalyticsLogger analyticsLogger) {
        instance.analyticsLogger = analyticsLogger;
    }

    public static void injectOffersListAdapter(OffersListFragment instance, OfferAdapter offersListAdapter) {
        instance.offersListAdapter = offersListAdapter;
    }
}
