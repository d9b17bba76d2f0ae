/*
 * Holds string resource ids for a dialog's title, description and button.
 */
package com.synevik.library

import androidx.annotation.StringRes

data class LockedDialog(
    @StringRes val titleId: Int,
    @StringRes val descriptionId: Int,
    @StringRes val buttonTextId: Int
)
