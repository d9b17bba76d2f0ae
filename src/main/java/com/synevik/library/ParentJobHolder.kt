/*
 * Completion node tied to a JobBase; running it removes the node from that job. job must be
 * assigned before run or toString is called.
 */
package com.synevik.library

abstract class ParentJobHolder : VoidAction, CompletionHandlerNode(), StatusProvider {

    lateinit var job: JobBase

    override fun run() {
        job.removeNode(this)
    }

    override fun toString(): String {
        return "${DebugStrings.className(this)}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
    }

    override fun isAvailable() = true

    override fun getStatus(): StatusValue? = null
}
