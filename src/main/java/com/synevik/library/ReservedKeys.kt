package com.synevik.library

/** The name the header copies give to ktor's HttpHeaders object (header names, unsafe headers, name checks). */
typealias ReservedKeys = io.ktor.http.HttpHeaders
