/*
 * Turns each AppMeasurementDynamiteService call into one synchronous binder transaction. A method
 * gets a request parcel from RemoteProxy that already starts with the interface descriptor, writes
 * its arguments in a fixed order, and hands the parcel to transact with a code for that method.
 * Strings and longs go straight into the parcel, while wrappers, callbacks, booleans and bundles
 * go through the ChangePasswordUseCase helpers. The code and the write order together form the
 * contract with the receiving side, so both must match what it reads. transact recycles the
 * request parcel, so no method touches it afterwards, and remote failures surface as
 * RemoteException.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.ObjectWrapper;

import com.google.android.gms.internal.measurement.zzcl;

public final class AppMeasurementDynamiteServiceProxy extends RemoteProxy implements AppMeasurementDynamiteService {
    /**
     * The descriptor given to super is written at the head of every request and must equal the one
     * the receiving stub enforces.
     */
    AppMeasurementDynamiteServiceProxy(IBinder ibinder)
    {
        super(ibinder, "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    }

    /**
     * Code 7 carries the origin and then the start time; the remote side reads fields in write
     * order, so swapping the two writes would misread both.
     */
    @Override
    public final void beginAdUnitSession(String origin, long startTime)
        throws RemoteException
    {
        Parcel parcel = newRequestParcel();
        parcel.writeString(origin);
        parcel.writeLong(startTime);
        transact(7, parcel);
    }

    @Override
    public final void getCurrentScreenName(ObjectWrapper wrapper, GetConsumerLocalUseCase callback, long currentTime)
        throws RemoteException
    {
        // Code 31 sends the wrapper, the callback and the time in that order; transact only checks
        // the reply for an exception, so any answer has to arrive through the callback.
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper);
        ChangePasswordUseCase.writeStrongInterface(parcel, callback);
        parcel.writeLong(currentTime);
        transact(31, parcel);
    }

    @Override
    public final void getUserProperties(String origin, String name, boolean includeInternal, GetConsumerLocalUseCase callback)
        throws RemoteException
    {
        // Code 5; UserPropertiesTask passes a ResultHolder here as the callback.
        Parcel parcel = newRequestParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ChangePasswordUseCase.writeBoolean(parcel, includeInternal);
        ChangePasswordUseCase.writeStrongInterface(parcel, callback);
        transact(5, parcel);
    }

    @Override
    public final void initialize(ObjectWrapper wrapper, zzcl zzcl, long intitializeTime)
        throws RemoteException
    {
        // Code 1; the zzcl value goes in as a parcelable between the wrapper and the time.
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper);
        ChangePasswordUseCase.writeParcelable(parcel, zzcl);
        parcel.writeLong(intitializeTime);
        transact(1, parcel);
    }

    @Override
    public final void logEvent(String origin, String name, Bundle params, boolean persist, boolean internal, long timestamp)
        throws RemoteException
    {
        // Code 2, with the fields in this order: origin, name, params, persist, internal,
        // timestamp. LogEventTask supplies its own capture time when its caller gave none.
        Parcel parcel = newRequestParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ChangePasswordUseCase.writeParcelable(parcel, params);
        ChangePasswordUseCase.writeBoolean(parcel, persist);
        ChangePasswordUseCase.writeBoolean(parcel, internal);
        parcel.writeLong(timestamp);
        transact(2, parcel);
    }

    @Override
    public final void logEventAndBundle(String origin, String name, Bundle params)
        throws RemoteException
    {
        // Code 9 has no flags or timestamp, only origin, name and bundle.
        Parcel parcel = newRequestParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ChangePasswordUseCase.writeParcelable(parcel, params);
        transact(9, parcel);
    }

    @Override
    public final void onActivityCreated(ObjectWrapper wrapper, Bundle params, long timestamp)
        throws RemoteException
    {
        // The lifecycle calls share the layout of wrapper then timestamp and differ only by code:
        // paused 26, created 27 (the only one that also carries a bundle), resumed 28, started 29,
        // stopped 30.
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper);
        ChangePasswordUseCase.writeParcelable(parcel, params);
        parcel.writeLong(timestamp);
        transact(27, parcel);
    }

    @Override
    public final void onActivityPaused(ObjectWrapper wrapper, long timestamp)
        throws RemoteException
    {
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper);
        parcel.writeLong(timestamp);
        transact(26, parcel);
    }

    @Override
    public final void onActivityResumed(ObjectWrapper wrapper, long timestamp)
        throws RemoteException
    {
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper);
        parcel.writeLong(timestamp);
        transact(28, parcel);
    }

    @Override
    public final void onActivityStarted(ObjectWrapper wrapper, long timestamp)
        throws RemoteException
    {
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper);
        parcel.writeLong(timestamp);
        transact(29, parcel);
    }

    @Override
    public final void onActivityStopped(ObjectWrapper wrapper, long timestamp)
        throws RemoteException
    {
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper);
        parcel.writeLong(timestamp);
        transact(30, parcel);
    }

    @Override
    public final void registerListener(String origin, GetConsumerLocalUseCase callback)
        throws RemoteException
    {
        // Code 6; RegisterListenerTask passes a ResultHolder as the callback.
        Parcel parcel = newRequestParcel();
        parcel.writeString(origin);
        ChangePasswordUseCase.writeStrongInterface(parcel, callback);
        transact(6, parcel);
    }

    @Override
    public final void logWrappedData(int result, String origin, ObjectWrapper wrapper, ObjectWrapper wrapper1, ObjectWrapper wrapper2)
        throws RemoteException
    {
        Parcel parcel = newRequestParcel();
        // The first argument is always sent as 5.
        parcel.writeInt(5);
        // After the int come the origin and three wrappers under code 33; ParamsEventTask fills
        // the last two with wrapped nulls.
        parcel.writeString(origin);
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper);
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper1);
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper2);
        transact(33, parcel);
    }

    @Override
    public final void setConsentState(ObjectWrapper wrapper, String origin, String s1, long timestamp)
        throws RemoteException
    {
        // Code 15 puts the wrapper first, then the two strings, then the timestamp.
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper);
        parcel.writeString(origin);
        parcel.writeString(s1);
        parcel.writeLong(timestamp);
        transact(15, parcel);
    }

    @Override
    public final void setConditionalUserProperty(Bundle params, long timestamp)
        throws RemoteException
    {
        // Code 8 carries only the bundle and a timestamp.
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeParcelable(parcel, params);
        parcel.writeLong(timestamp);
        transact(8, parcel);
    }

    @Override
    public final void setCurrentScreen(ObjectWrapper wrapper, long timestamp)
        throws RemoteException
    {
        // Code 25 uses the same wrapper-then-timestamp layout as the lifecycle calls.
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper);
        parcel.writeLong(timestamp);
        transact(25, parcel);
    }

    @Override
    public final void setDataCollectionEnabled(boolean enabled)
        throws RemoteException
    {
        // Code 39 carries a single boolean and nothing else.
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeBoolean(parcel, enabled);
        transact(39, parcel);
    }

    @Override
    public final void setEventListener(AppModule appmodule)
        throws RemoteException
    {
        // Code 35; SetEventListenerTask passes an EventListenerAdapter here.
        Parcel parcel = newRequestParcel();
        ChangePasswordUseCase.writeStrongInterface(parcel, appmodule);
        transact(35, parcel);
    }

    @Override
    public final void setUserPropertyValue(String origin, String name, ObjectWrapper wrapper, boolean persist, long timestamp)
        throws RemoteException
    {
        // Code 4; ConditionalPropertyTask wraps its raw value with ObjectWrapperUtils.wrap before
        // calling.
        Parcel parcel = newRequestParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ChangePasswordUseCase.writeStrongInterface(parcel, wrapper);
        ChangePasswordUseCase.writeBoolean(parcel, persist);
        parcel.writeLong(timestamp);
        transact(4, parcel);
    }

    @Override
    public final void unregisterListener(String origin, String name, GetConsumerLocalUseCase callback)
        throws RemoteException
    {
        // Code 10 uses the registerListener layout plus an extra name between the origin and the
        // callback.
        Parcel parcel = newRequestParcel();
        parcel.writeString(origin);
        parcel.writeString(name);
        ChangePasswordUseCase.writeStrongInterface(parcel, callback);
        transact(10, parcel);
    }
}
