/*
 * An empty final implementation of StubContract, marked VisibleForTesting.
 */
package com.synevik.library;

import com.google.android.gms.common.util.VisibleForTesting;

@VisibleForTesting
public final class TestStub implements StubContract {}
