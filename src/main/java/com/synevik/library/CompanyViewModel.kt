package com.synevik.library

import com.obrerex.tonadriver.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The driver's company, read-only from preferences; the lock and the document photo as on every profile screen. */
class CompanyViewModel(
    private val sp: AppPreferences,
    router: Router,
    screen: ScreenProvider,
    logAmplitudeEventUseCase: LogAmplitudeEventUseCase,
) : BaseViewModel4(router, screen, sp, logAmplitudeEventUseCase) {

    /** The company document's photo; nothing while none is stored. */
    fun imageUrl(): Flow<String?> = flow { emit(sp.getDocumentUsreou()?.ifBlank { null }) }

    /**
     * The preferences are read on each collection, so a new collector sees current values.
     */
    fun items(): Flow<List<CompanyItem>> = flow {
        emit(
            listOf(
                CompanyItem(R.string.company_name, sp.getLegalName()),
                CompanyItem(R.string.company_usreou, sp.getLegalJdrpouUa()),
                CompanyItem(R.string.company_contract, sp.getUserContract()),
            )
        )
    }

    fun lockedDialogEvents() = lockState

    fun openLinkEvents() = lockedDialog

    /**
     * The link is opened as given, without any check here.
     */
    fun onImageClicked(link: String) = openUrl(link)

    fun onBackClicked() = goBack()
}
