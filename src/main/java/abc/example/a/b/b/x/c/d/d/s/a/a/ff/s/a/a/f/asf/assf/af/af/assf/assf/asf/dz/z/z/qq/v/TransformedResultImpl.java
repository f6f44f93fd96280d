package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.WorkerThread;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import java.lang.ref.WeakReference;

/**
 * Resolves chained pending results: applies the transform to the received result and passes the
 * outcome on to the next TransformedResultImpl in the chain, or hands it to the attached callbacks.
 */
public class TransformedResultImpl<R extends OperationResult> extends TransformedResult<R> implements ResultListener<R> {
    /**
     * Next link in the chain. It is only used when a transform is set, and it receives either the
     * transform's outcome or the mapped failure.
     */
    private TransformedResultImpl<? extends OperationResult> chained;
    /**
     * Volatile so that clearCallbacks, which runs without the lock, is seen by threads that later
     * deliver.
     */
    private volatile OutcomeCallbacks<? super R> callbacks;
    private Object lock;
    private ResultTransformer<? super R, ? extends OperationResult> transform;
    private ResultHandler handler;
    private boolean clientAttached;
    private WeakReference<GoogleApiClient> clientRef;
    /**
     * The failure status, if the chain was resolved early.
     */
    private Status status;
    /**
     * The PendingResult whose chained result we should listen to.
     */
    private DeferredResult<R> pendingResult;

    public TransformedResultImpl(WeakReference<GoogleApiClient> clientRef) {
        this.lock = new Object();
        this.clientRef = clientRef;
        this.handler = new ResultHandler(Looper.getMainLooper());
        this.handler.owner = this;
    }

    /**
     * Runs the transform on each successful result; the returned link receives its outcome.
     */
    public <S extends OperationResult> TransformedResultImpl<S> then(ResultTransformer<? super R, ? extends S> transform) {
        synchronized (lock) {
            this.transform = transform;
            TransformedResultImpl<S> next = new TransformedResultImpl<>(clientRef);
            this.chained = next;
            deliverIfReady();
            return next;
        }
    }

    public void andFinally(OutcomeCallbacks<? super R> callbacks) {
        synchronized (lock) {
            this.callbacks = callbacks;
            deliverIfReady();
        }
    }

    /**
     * Called with the lock held. An early status takes priority over pendingResult. The client is
     * given this link at most once, and only while a transform exists; the worker later passes it
     * to client.removeTransformedResult.
     */
    private void deliverIfReady() {
        // Only bother forwarding if we need to propagate.
        if (transform == null && callbacks == null) return;

        final GoogleApiClient client = clientRef.get();
        if (!clientAttached && transform != null && client != null) {
            client.addTransformedResult(this);
            clientAttached = true;
        }

        if (status != null) {
            // Early failed chain, resolve it.
            deliverFailure(status);
        } else if (pendingResult != null) {
            // We have a pending result to which we can attach this impl to receive the result.
            pendingResult.setCallback(this);
        }
    }

    /**
     * Outcomes reach the callbacks only while the client is still reachable. Otherwise they are
     * dropped without notice.
     */
    private boolean isCallbackReady() {
        GoogleApiClient client = clientRef.get();
        return callbacks != null && client != null;
    }

    /**
     * Releases the result if it holds releasable resources.
     */
    private void releaseResult(OperationResult r) {
        // Release failures are logged and swallowed, so a bad release cannot abort delivery along
        // the chain.
        if (r instanceof ReleasableResult) {
            try {
                ((ReleasableResult) r).release();
            } catch (RuntimeException e) {
                Log.w("TransformedResultImpl", "Unable to release " + r, e);
            }
        }
    }

    /**
     * The lock is reentrant, so deliverFailure taking it again here is fine.
     */
    private void setStatus(Status status) {
        synchronized (lock) {
            this.status = status;
            deliverFailure(this.status);
        }
    }

    /**
     * With a transform, onFailure maps the status and the result is pushed into the chained link.
     * That link does the same, so one failure walks the whole chain. A null mapping is rejected by
     * the check before it reaches the chain.
     */
    private void deliverFailure(Status status) {
        synchronized (lock) {
            if (transform != null) {
                Status failed = transform.onFailure(status);
                Checks.checkNotNull(failed, "onFailure must not return null");
                chained.setStatus(failed);
            } else if (isCallbackReady()) {
                callbacks.onFailure(status);
            }
        }
    }

    /**
     * Clears the callbacks for this object.
     */
    void clearCallbacks() {
        callbacks = null;
    }

    /**
     * Sets the PendingResult to which this TransformedResultImpl was chained.
     */
    public void setPendingResult(DeferredResult<?> pendingResult) {
        synchronized (lock) {
            // Unchecked cast: callers must pass a result whose type is R.
            this.pendingResult = (DeferredResult<R>) pendingResult;
            deliverIfReady();
        }
    }

    /**
     * Called when the PendingResult in the chain resolves; runs the transform on the worker pool
     * or hands the result to the callbacks.
     */
    @Override
    public void onResult(final R result) {
        synchronized (lock) {
            // A failed status ends processing here. The result is released at once because nothing
            // downstream will consume it.
            if (!result.getStatus().isSuccess()) {
                // We have a failed result. Fail all chained results.
                this.setStatus(result.getStatus());
                this.releaseResult(result);
            } else if (transform != null) {
                // Run the transform on the worker thread.
                TransformExecutor.getExecutor().submit(new Runnable() {
                    @Override
                    @WorkerThread
                    public void run() {
                        try {
                            // The flag covers only onSuccess and is reset in finally, even when
                            // the transform throws.
                            AbstractDeferredResult.transformRunning.set(true);
                            DeferredResult<? extends OperationResult> transformedResult = transform.onSuccess(result);
                            // Message 0 carries the transformed result and message 1 the
                            // exception; handleMessage switches on these codes.
                            handler.sendMessage(handler.obtainMessage(0, transformedResult));
                        } catch (RuntimeException re) {
                            handler.sendMessage(handler.obtainMessage(1, re));
                        } finally {
                            AbstractDeferredResult.transformRunning.set(false);
                            // The input is always released after the transform, so the transform
                            // must not keep it.
                            releaseResult(result);
                            GoogleApiClient client = clientRef.get();
                            if (client != null) {
                                client.removeTransformedResult(TransformedResultImpl.this);
                            }
                        }
                    }
                });
            } else if (isCallbackReady()) {
                // Without a transform, the result goes straight to the callbacks and is not
                // released here.
                callbacks.onSuccess(result);
            }
        }
    }

    /**
     * Passes the outcome of the transform on to the next link in the chain.
     */
    final class ResultHandler extends Handler {
        /**
         * The link whose chained successor receives the outcome. Message 0 reads it and locks on
         * its lock.
         */
        TransformedResultImpl owner;

        ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    DeferredResult transformedResult = (DeferredResult) msg.obj;
                    synchronized (owner.lock) {
                        // A null from the transform fails the next link with status code 13.
                        if (transformedResult == null) {
                            // User didn't return a result.
                            owner.chained.setStatus(
                                    new Status(13, "Transform returned null"));
                        } else if (transformedResult instanceof FailedDeferredResult) {
                            owner.chained
                                    .setStatus(((FailedDeferredResult<?>) transformedResult).getStatus());
                        } else {
                            // Otherwise the next link waits on the result the transform produced.
                            owner.chained.setPendingResult(transformedResult);
                        }
                    }
                    break;
                case 1:
                    RuntimeException runtimeException = (RuntimeException) msg.obj;
                    Log.e("TransformedResultImpl", "Runtime exception on the transformation worker thread: " + runtimeException.getMessage());
                    // Rethrown after logging, so the exception surfaces on the handler's thread
                    // instead of failing the next link.
                    throw runtimeException;
                default:
                    Log.e("TransformedResultImpl", "TransformationResultHandler received unknown message type: " + msg.what);
                    break;
            }
        }
    }
}
