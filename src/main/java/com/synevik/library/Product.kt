package com.synevik.library

/**
 * The value a ProductProvider exposes.
 */
interface Product
