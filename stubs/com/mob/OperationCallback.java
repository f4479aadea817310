// Stand-in for MobSDK's OperationCallback (com.mob), which no registry here serves.
package com.mob;

/** How an operation of the SDK ended. */
public interface OperationCallback<T> {
    void onComplete(T result);

    void onFailure(Throwable throwable);
}
