/*
 * Hands a single Bundle result from one thread to another: one thread calls setResult, and another
 * blocks in awaitResult until the result is set or the timeout ends. The static helper then pulls
 * the typed value stored under "r".
 */
package app.measurement.internal;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultHolder extends CmsRetrofitApi {
    // Reads the value stored under "r" and casts it to the expected type.
    public static final <T> T getTypedValue(Bundle bundle, Class<T> type)
    {
        Object obj;
        obj = null;
        // A null bundle or an absent key both give null; a value of the wrong type, such as a Long
        // asked for as String.class, is logged under tag AM and the ClassCastException is
        // rethrown.
        if(bundle == null) {
			return (T)obj;
		}
        Object obj1;
        obj1 = bundle.get("r");
        if(obj1 == null) {
			return (T)obj;
		}
        try {
            obj = type.cast(obj1);
        } catch(ClassCastException classcastexception) {
			com.newrelic.agent.android.instrumentation.LogInstrumentation.w("AM", String.format("Unexpected object type. Expected, Received: %s, %s", new Object[] { type.getCanonicalName(), obj1.getClass().getCanonicalName() }), classcastexception);
            throw classcastexception;
        }
        return (T) obj;
    }

    public ResultHolder()
    {
        result = new AtomicReference();
    }

    public final Bundle awaitResult(long timeout)
    {
        AtomicReference atomicreference;
        atomicreference = result;
        synchronized(atomicreference) {
			// resultSet is read under the lock, so a result set before this call returns at once
			// without waiting; a timeout of 0 waits until notified.
			if(!resultSet) {
				try {
					atomicreference.wait(timeout);
				} catch(InterruptedException interruptedexception) {
					// An interrupt ends the wait with null.
					return null;
				}
			}
			// After a timeout with no result, this is still the initial null.
			return (Bundle)result.get();
		}
    }

    @Override
    public final void setResult(Bundle bundle)
    {
        AtomicReference atomicreference;
        atomicreference = result;
        synchronized(atomicreference) {
			try {
				result.set(bundle);
				resultSet = true;
			} finally {
				// Wakes one thread blocked in awaitResult.
				atomicreference.notify();
			}
		}
    }

    private final AtomicReference<Bundle> result;
    /**
     * Kept apart from result so that a stored null still counts as set.
     */
    private boolean resultSet;
}
