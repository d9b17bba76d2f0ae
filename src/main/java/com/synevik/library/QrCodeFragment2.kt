package com.synevik.library

/**
 * The QR voucher screen (SRC_QR) is QrCodeFragment.
 */
typealias QrCodeFragment2 = QrCodeFragment
