/*
 * Creates MapAddEditObjectViewModel instances for the Android ViewModel machinery. It passes along
 * the map id and the use case, preference, navigation and sharing dependencies it was built with.
 * The nested ViewModelFactory interface yields one such factory per map id, so the id is fixed at
 * construction and reused by every create call.
 */
package com.synevik.library

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MapAddEditModule(
    private val mapId: Int,
    private val getMapObjectsListCachedUseCase: MarkerListProvider,
    private val editMapObjectUseCase: EditMapObjectUseCase,
    private val createMapObjectUseCase: CreateMapObjectUseCase,
    private val getMapAttributesUseCase: GetMapAttributesUseCase,
    private val sp: AppPreferences,
    private val router: Router,
    private val screen: ScreenProvider,
    private val sharingStrategy: SharingStrategy,
) : ViewModelProvider.Factory {

    interface ViewModelFactory {
        fun create(mapId: Int): MapAddEditModule
    }

    /**
     * Throws IllegalArgumentException for any class other than MapAddEditObjectViewModel, which is
     * what makes the unchecked cast to T hold. The map id is passed on as objectId.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass == MapAddEditObjectViewModel::class.java)
        return MapAddEditObjectViewModel(
            objectId = mapId,
            getMapObjectsListCachedUseCase = getMapObjectsListCachedUseCase,
            editMapObjectUseCase = editMapObjectUseCase,
            createMapObjectUseCase = createMapObjectUseCase,
            getMapAttributesUseCase = getMapAttributesUseCase,
            sp = sp,
            router = router,
            screen = screen,
            sharingStrategy = sharingStrategy,
        ) as T
    }
}
