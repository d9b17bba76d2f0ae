package com.synevik.library;

/**
 * The task whose result a ResultCallback2 receives.
 */
interface ResultTask<ResultT> {
}
