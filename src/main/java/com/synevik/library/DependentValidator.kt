/*
 * Marker interface extending Validator that adds no members of its own.
 */
package com.synevik.library

internal interface DependentValidator : Validator
