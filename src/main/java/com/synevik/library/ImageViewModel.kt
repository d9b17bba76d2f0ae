/*
 * A view model that adds nothing and only passes the router to BaseViewModel3.
 */
package com.synevik.library

class ImageViewModel(router: Router) : BaseViewModel3(router)
