/*
 * Holds the file picker's selection and options as process-wide mutable state in one object.
 * Selected paths are kept in two lists, one for files and one for directories. Every addPath
 * checks canAddMore first, so adds stop once the combined count reaches a positive limit. setLimit
 * and reset clear the selection and the file types, so the limit has to be set before any paths
 * are added.
 */
package com.synevik.library

object FilePickerConfig{

    /**
     * A path is never added twice to the same list, but one path can sit in both lists if it is
     * added once with each type.
     */
    private val filePaths: ArrayList<String> = arrayListOf()
    private val dirPaths: ArrayList<String> = arrayListOf()
    /**
     * Kept in insertion order. getFileTypes hands out a copy of this set, unlike the path getters.
     */
    private val fileTypes: LinkedHashSet<FileTypeInfo> = LinkedHashSet()

    private var unlimited = false
    private var showHidden = false
    private var saveEnabled = true
    private var directoryPicking = false
    private var saveAllowed = true

    private var directoryMode = false
    private var outputPath: String? = null

    private var title: String? = null
    private var mode: Int = HcDrawableRes.defaultMode
    /**
     * -1 means no limit, and canAddMore treats it that way.
     */
    private var limit = -1
    private var autoClose = true
    private var orientation : OrientationMode = OrientationMode.PORTRAIT_ONLY
    private var sortOrder: SortOrder = SortOrder.BY_NAME

    fun isAutoClose() : Boolean = autoClose

    val selectedCount: Int
        get() = filePaths.size + dirPaths.size

    fun reserved(mode: Int) = Unit

    fun getMode(): Int = mode

    fun getFileTypes(): ArrayList<FileTypeInfo> = ArrayList(fileTypes)

    fun getLimit(): Int = limit

    fun getOutputPath(): String? = outputPath

    /**
     * Returns the live list, so changes made through it bypass the limit and duplicate checks in
     * addPath.
     */
    fun getDirPaths(): ArrayList<String> = dirPaths

    fun getFilePaths(): ArrayList<String> = filePaths

    fun getSortOrder(): SortOrder = sortOrder

    fun getTitle(): String? = title

    /**
     * True only when no limit is set and the unlimited flag is also on; a limit of -1 alone is not
     * enough.
     */
    fun isUnlimited() : Boolean {
        return limit == -1 && unlimited
    }

    fun isShowHidden() : Boolean = saveEnabled

    fun isDirectoryMode() : Boolean = directoryPicking

    fun isSaveEnabled() : Boolean = saveAllowed

    fun isHiddenShown() : Boolean = showHidden

    fun isDirectoryOnly() : Boolean = directoryMode

    /**
     * Clears only the selection, the file types and the limit; every other option keeps its value.
     */
    fun reset() {
        dirPaths.clear()
        filePaths.clear()
        fileTypes.clear()
        limit = -1
    }

    /**
     * With limit 3, a count of 2 gives true and a count of 3 gives false.
     */
    fun canAddMore(): Boolean = limit == -1 || selectedCount < limit

    /**
     * Clears the current selection first, so any paths added before this call are dropped.
     */
    fun setLimit(newAmount: Int){
        reset()
        limit = newAmount
    }

    fun setOutputPath(path: String?) { outputPath = path }

    // type 1 adds to the file paths, type 2 to the directory paths
    fun addPath(path: String?, type: Int) {
        // A null path is ignored without error.
        if (path == null) return

        // A duplicate is skipped silently, and any type other than 1 or 2 adds nothing.
        if (canAddMore()) {
            if (!filePaths.contains(path) &&
                type == 1
            ) {
                filePaths.add(path)
            } else if (!dirPaths.contains(path) && type == 2) {
                dirPaths.add(path)
            }
        }
    }

    /**
     * Removes entries from the file list only; directory entries stay.
     */
    fun removePaths(paths: ArrayList<String>){
        filePaths.removeAll(paths)
    }

    fun addPaths(paths: ArrayList<String>, type: Int) {
        paths.indices.forEach { i -> addPath(path = paths[i], type = type) }
    }

    fun setSaveEnabled(isEnabled: Boolean){
        this.saveAllowed = isEnabled
    }

    fun clearPaths() {
        filePaths.clear()
        dirPaths.clear()
    }


    fun removePath(path: String?, type: Int) {
        path ?: return

        if (type == 1 && filePaths.contains(path)) {
            filePaths.remove(path)
        }
        // No contains check is needed here, because removing a missing path does nothing.
        if (type == 2) dirPaths.remove(path)
    }

    /**
     * Appends five document types; reset or setLimit clears them again.
     */
    fun addDefaultFileTypes() {
        fileTypes.add(element = FileTypeInfo("PDF", arrayOf("pdf"), HcDrawableRes.icPdf))
        fileTypes.add(element = FileTypeInfo("DOC", arrayOf("doc", "docx", "dot", "dotx"), HcDrawableRes.icDoc))
        fileTypes.add(element = FileTypeInfo("PPT", arrayOf("ppt", "pptx"), HcDrawableRes.icPpt))
        fileTypes.add(element = FileTypeInfo("XLS", arrayOf("xls", "xlsx"), HcDrawableRes.icXls))
        fileTypes.add(element = FileTypeInfo("TXT", arrayOf("txt"), HcDrawableRes.icTxt))
    }
}
