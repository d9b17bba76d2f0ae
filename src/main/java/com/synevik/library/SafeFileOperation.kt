/*
 * A FileOperation subclass that passes its three arguments straight through.
 */
package com.synevik.library

import java.io.File

internal class SafeFileOperation(
	file: File,
	filePath: File?,
	path: String?
) : FileOperation(file, filePath, path)
