/*
 * Builds a flow of paged data by passing the paging config, the initial key, an optional remote
 * mediator and a source factory to PageFetcher.
 */
package com.synevik.library

import kotlinx.coroutines.flow.Flow

internal class Pager<Key : Any, Value : Any>(
	config: PagingConfig,
	initialKey: Key?,
	remoteMediator: RemoteMediator<Key, Value>?,
	pagingSourceFactory: () -> PagingSource<Key, Value>
) {
	internal val flow: Flow<PagingData<Value>> = PageFetcher(
		pagingSourceFactory = if (pagingSourceFactory is SuspendingPagingSourceFactory<Key, Value>) {
			pagingSourceFactory::create
		} else {
			{ pagingSourceFactory() }
		},
		initialKey = initialKey,
		config = config,
		remoteMediator = remoteMediator
	).build()
	
	/**
	 * This secondary constructor leaves out the remote mediator.
	 */
	internal constructor(
		config: PagingConfig,
		initialKey: Key? = null,
		pagingSourceFactory: () -> PagingSource<Key, Value>
	) : this(config, initialKey, null, pagingSourceFactory)
}
