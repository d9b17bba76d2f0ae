/*
 * Abstract model base that extends ModelBase and also carries the ModelMarker interface.
 */
package com.synevik.library

abstract class BaseModel : ModelBase(), ModelMarker
