/*
 * Declares a remote interface that extends Android's IInterface, with calls named for logging
 * events, setting and reading user properties, managing conditional user properties, starting and
 * ending app sessions, resetting data and fetching an app instance id. Each method declares
 * RemoteException. Most methods take a trailing argument of type n9 from the
 * com.google.android.gms.measurement.internal package.
 */
package com.synevik.library;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface MeasurementService
extends IInterface {
    public void resetAnalyticsData(com.google.android.gms.measurement.internal.n9 metadata) throws RemoteException;

    public void setDefaultEventParams(Bundle params, com.google.android.gms.measurement.internal.n9 metadata) throws RemoteException;

    /**
     * Returns a raw List, so the declaration fixes no element type and callers must cast.
     */
    public List getUserProperties(String appId, String origin, String name, boolean includeUnset) throws RemoteException;

    public void startAppSession(com.google.android.gms.measurement.internal.n9 metadata) throws RemoteException;

    public void setConditionalUserProperty(com.google.android.gms.measurement.internal.d property) throws RemoteException;

    public List getConditionalUserProperties(String origin, String name, boolean includeUnset, com.google.android.gms.measurement.internal.n9 metadata) throws RemoteException;

    public List getUserPropertiesForApp(com.google.android.gms.measurement.internal.n9 metadata, boolean includeUnset) throws RemoteException;

    public byte[] serializeEvent(com.google.android.gms.measurement.internal.v event, String appId) throws RemoteException;

    public void endAppSession(com.google.android.gms.measurement.internal.n9 metadata) throws RemoteException;

    public void clearConditionalUserProperty(com.google.android.gms.measurement.internal.d property, com.google.android.gms.measurement.internal.n9 metadata) throws RemoteException;

    public String getAppInstanceId(com.google.android.gms.measurement.internal.n9 metadata) throws RemoteException;

    /**
     * Unlike getConditionalUserProperties, this takes an app id and has neither an n9 argument nor
     * an includeUnset flag.
     */
    public List queryConditionalUserProperties(String appId, String origin, String name) throws RemoteException;

    public void logEvent(com.google.android.gms.measurement.internal.v event, com.google.android.gms.measurement.internal.n9 metadata) throws RemoteException;

    public void updateAppMetadata(com.google.android.gms.measurement.internal.n9 metadata) throws RemoteException;

    public List getConditionalUserPropertiesForName(String origin, String name, com.google.android.gms.measurement.internal.n9 metadata) throws RemoteException;

    /**
     * Takes a long timestamp and identifies the app by string rather than by an n9 argument.
     */
    public void logTimedEvent(long timestamp, String name, String origin, String appId) throws RemoteException;

    /**
     * Like logEvent, but addressed by app id and origin strings instead of an n9 argument.
     */
    public void logEventForUser(com.google.android.gms.measurement.internal.v event, String appId, String origin) throws RemoteException;

    public void setUserProperty(com.google.android.gms.measurement.internal.d9 attribute, com.google.android.gms.measurement.internal.n9 metadata) throws RemoteException;
}
