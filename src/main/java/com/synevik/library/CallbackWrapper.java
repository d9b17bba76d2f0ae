/*
 * Adapts a ResponseListener to a ResultCallback by wrapping each received Response in a
 * ResponseResult; the owner argument is not stored.
 */
package com.synevik.library;

final class CallbackWrapper
extends ResponseListener {
    final ResponseClient.ResultCallback callback;

    CallbackWrapper(ResponseClient owner, ResponseClient.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Response response) {
        this.callback.onResult(new ResponseResult(response));
    }
}
