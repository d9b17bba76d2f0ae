package com.synevik.library

import java.io.File

/**
 * A file operation on [file], with its optional target [filePath] and [path]; SafeFileOperation
 * extends it.
 */
internal open class FileOperation(val file: File, val filePath: File?, val path: String?)
