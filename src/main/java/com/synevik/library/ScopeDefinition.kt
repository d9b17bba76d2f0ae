package com.synevik.library

// Key under which handlers are registered in DefinitionRegistry.
open class ScopeDefinition<T>
