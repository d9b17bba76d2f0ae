package com.synevik.library

/**
 * An event loop that the thread it belongs to runs.
 */
public abstract class EventQueue : EventLoop()
