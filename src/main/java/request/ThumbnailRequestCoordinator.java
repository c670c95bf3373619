/*
 * Treats a full-size request and a thumbnail request as one Request, letting both load at once
 * while the parent sees only the full request's state. All state reads and writes except in
 * isEquivalentTo happen under the shared requestLock. The child requests call canSetImage,
 * canNotifyStatusChanged, onRequestSuccess and onRequestFailed to ask permission or report
 * results. setRequests must run before begin, pause, clear or isAnyResourceSet, because those use
 * both children without a null check.
 */
package request;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;
import com.bumptech.glide.request.RequestCoordinator.RequestState;

/**
 * A {@link RequestCoordinator} that runs a full and thumb request simultaneously,
 * clearing the thumb request once the full request succeeds.
 */
public class ThumbnailRequestCoordinator implements RequestCoordinator, Request {
    private final RequestCoordinator parentCoordinator;
    private volatile Request full;
    private volatile Request thumb;

    /**
     * Updated alongside each child call so queries can be answered without asking the children;
     * isRunning, isComplete and isCleared look only at fullState.
     */
    private RequestState fullState;
    private RequestState thumbState;
    private final Object requestLock;
    /**
     * True only inside begin; a reentrant clear() during thumb.begin() resets it.
     */
    private boolean isStarting;

    /**
     * Constructs a coordinator that will coordinateRequest a full request and a thumb request
     * with the given parent coordinator.
     *
     * @param parentCoordinator The parent coordinator.
     */
    public ThumbnailRequestCoordinator(Object requestLock, RequestCoordinator parentCoordinator) {
        fullState = thumbState = RequestState.CLEARED;
        this.requestLock = requestLock;
        this.parentCoordinator = parentCoordinator;
    }

    /**
     * Sets the {@link Request}s to run for loading the full and thumb loads.
     *
     * @param full  The full load request.
     * @param thumb The thumb load request.
     */
    public void setRequests(Request full, Request thumb) {
        this.full = full;
        this.thumb = thumb;
    }


    @Override
    public void clear() {
        synchronized (requestLock) {
            isStarting = false;
            fullState = thumbState = RequestState.CLEARED;
            thumb.clear();
            full.clear();
        }
    }

    @Override
    public void pause() {
        synchronized (requestLock) {
            // Only an unfinished child is paused; a child whose state reports complete keeps its
            // result.
            if (!thumbState.isComplete()) {
                thumbState = RequestState.PAUSED;
                thumb.pause();
            }

            if (!fullState.isComplete()) {
                fullState = RequestState.PAUSED;
                full.pause();
            }
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (requestLock) {
            return fullState == RequestState.RUNNING;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (requestLock) {
            return fullState == RequestState.SUCCESS;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (requestLock) {
            return fullState == RequestState.CLEARED;
        }
    }

    @Override
    public void begin() {
        synchronized (requestLock) {
            isStarting = true;
            try {
                // After the full image has succeeded, the thumbnail is not restarted, and a
                // thumbnail already RUNNING is not begun twice.
                if (fullState != RequestState.SUCCESS && thumbState != RequestState.RUNNING) {
                    thumbState = RequestState.RUNNING;
                    thumb.begin();
                }
                // isStarting is false here only if thumb.begin() reentered clear() on this thread;
                // in that case the full request is not started.
                if (isStarting && fullState != RequestState.RUNNING) {
                    fullState = RequestState.RUNNING;
                    full.begin();
                }
            } finally {
                isStarting = false;
            }
        }
    }

    /**
     * With no parent the coordinator decides alone, so a null parent allows every request.
     */
    private boolean parentCanSetImage() {
        return parentCoordinator == null || parentCoordinator.canSetImage(this);
    }

    private boolean parentCanNotifyStatusChanged() {
        return parentCoordinator == null || parentCoordinator.canNotifyStatusChanged(this);
    }

    private boolean parentCanNotifyCleared() {
        return parentCoordinator == null || parentCoordinator.canNotifyCleared(this);
    }

    @Override
    public boolean isAnyResourceSet() {
        synchronized (requestLock) {
            return thumb.isAnyResourceSet() || full.isAnyResourceSet();
        }
    }

    @Override
    public boolean canSetImage(Request request) {
        synchronized (requestLock) {
            // The full request may set its image unless paused. The thumbnail may set its image
            // only until the full one succeeds, so a late thumbnail never covers the full image.
            return parentCanSetImage() && (request.equals(full)
                    ? fullState != RequestState.PAUSED
                    : fullState != RequestState.SUCCESS);
        }
    }

    @Override
    public boolean canNotifyCleared(Request request) {
        synchronized (requestLock) {
            // Only the full request may announce a clear, and only while neither child has a
            // resource set.
            return parentCanNotifyCleared() && request.equals(full) && !isAnyResourceSet();
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request request) {
        synchronized (requestLock) {
            // The full request's status changes always pass, subject to the parent; the
            // thumbnail's pass only until the full request succeeds.
            return parentCanNotifyStatusChanged() && (request.equals(full)
                    || fullState != RequestState.SUCCESS);
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (requestLock) {
            return parentCoordinator != null ? parentCoordinator.getRoot() : this;
        }
    }

    // Once the full request succeeds, a thumb request that has not completed is cleared.

    @Override
    public void onRequestSuccess(Request request) {
        synchronized (requestLock) {
            // A thumbnail success is only recorded; the parent is not told.
            if (request.equals(thumb)) {
                thumbState = RequestState.SUCCESS;
                return;
            }
            fullState = RequestState.SUCCESS;
            // The parent is told with this coordinator, not the child, and only after that is an
            // unfinished thumbnail cleared.
            if (parentCoordinator != null) {
                parentCoordinator.onRequestSuccess(this);
            }

            if (!thumbState.isComplete()) {
                thumb.clear();
            }
        }
    }

    @Override
    public void onRequestFailed(Request request) {
        synchronized (requestLock) {
            if (request.equals(full)) {
                fullState = RequestState.FAILED;

                if (parentCoordinator != null) {
                    parentCoordinator.onRequestFailed(this);
                }
                return;
            }

            // Any request other than full counts as the thumbnail; its failure is recorded but not
            // reported, so the full load can still succeed.
            thumbState = RequestState.FAILED;
        }
    }

    @Override
    public boolean isEquivalentTo(Request request) {

        // Reads full and thumb without the lock. Two coordinators match when both pairs of
        // children are equivalent, and a null child matches only a null child.
        if (request instanceof ThumbnailRequestCoordinator) {

            ThumbnailRequestCoordinator other = (ThumbnailRequestCoordinator) request;

            return (full == null ? other.full == null : full.isEquivalentTo(other.full))
                    && (thumb == null ? other.thumb == null : thumb.isEquivalentTo(other.thumb));
        }
        return false;
    }
}
