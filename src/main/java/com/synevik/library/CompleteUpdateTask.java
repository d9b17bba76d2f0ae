/*
 * Asks the update manager's remote service to complete an update for its package, passing extras
 * from AppUpdateClient.createExtras and a CompleteUpdateCallback bound to the completer. If the
 * remote call throws RemoteException, the error is logged with the method name and set on the
 * completer as a RuntimeException.
 */
package com.synevik.library;

import android.os.RemoteException;

final class CompleteUpdateTask extends RemoteTask {
    final CompletionSource completer;
    final String methodName;
    final AppUpdateClient updateManager;

    /**
     * complete goes to the RemoteTask base, while completer is the source this task fails on error
     * and hands to the callback.
     */
    CompleteUpdateTask(AppUpdateClient updateManager, CompletionSource complete, CompletionSource completer, String methodName) {
        super(complete);
        this.updateManager = updateManager;
        this.completer = completer;
        this.methodName = methodName;
    }

    @Override
    protected final void execute() {
        try {
            this.updateManager.connection.getService().completeUpdate(this.updateManager.packageName, AppUpdateClient.createExtras(), new CompleteUpdateCallback(this.updateManager, this.completer));
        } catch (RemoteException e) {
            AppUpdateClient.logger.error(e, "completeUpdate(%s)", this.methodName);
            this.completer.setException(new RuntimeException(e));
        }
    }
}
