/*
 * A plain CancellationException subclass carrying no message or state.
 */
package com.synevik.library

import java.util.concurrent.CancellationException

public class SimpleCancellationException : CancellationException()
