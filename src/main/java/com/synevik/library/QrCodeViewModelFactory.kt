package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class QrCodeViewModelFactory(
    private val qrCode: QrCode,
    private val sp: AppPreferences,
    private val router: Router,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any other class fails with IllegalArgumentException, which is what makes the unchecked
        // cast below hold.
        require(modelClass == QrCodeViewModel::class.java)
        @Suppress("UNCHECKED_CAST")
        return QrCodeViewModel(qrCode, sp, router) as T
    }

    /**
     * The voucher is given per screen; the other constructor values come from the implementation.
     */
    interface Factory {
        fun create(qrCode: QrCode): QrCodeViewModelFactory
    }
}
