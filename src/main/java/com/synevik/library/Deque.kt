/*
 * Extension helpers that place a state holder by its read and write positions, step to the next
 * node with optional wrap-around, replace a node in a sink, and drain the head of a batch.
 */
package com.synevik.library

@JvmField
internal val EMPTY_BYTES = ByteArray(0)

internal fun NodeList.repositionCurrent(current: StateHolder) {
  if (current === this) return
  // Order matters: a holder with no unread data (write at or before read) goes to the end even
  // when its span is small. Only otherwise does a span under 8 send it to the start.
  when {
    current.writePosition() <= current.readPosition() -> moveToEnd(current)
    current.end() - current.start() < 8 -> moveToStart(current)
    else -> trimTo(current.readPosition())
  }
}

internal fun NodeList.nodeAt(index: Int): StateHolder? = getAt(index)

internal fun NodeList.nextNode(current: StateHolder): StateHolder? {
  return if (current === this) {
    if (isCircular()) this as StateHolder else null
  } else {
    nextAfter(current)
  }
}

internal fun BufferedSink2.replaceNodeAt(index: Int, old: StateHolder?): StateHolder? {
  if (old != null) {
    clearOld()
  }
  return takeNode(index)
}

internal fun Recycler.drainNextItem(batch: Batch): Int {
  val count = batch.remaining()
  val bulkUnderflow = batch.peekHead() ?: return 0
  if (count <= BatchLimits.maxBatch() && bulkUnderflow.owner() == null &&  tryRecycle(bulkUnderflow)) {
    batch.dropHead()
  } else {
    recycle(bulkUnderflow)
  }
  return count
}
