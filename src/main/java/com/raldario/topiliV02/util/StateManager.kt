package com.raldario.topiliV02.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Runs the jobs of a view model, one per state event, hands the data they emit to handleState and
 * keeps the messages they emit on a stack until the screen clears them.
 */
abstract class StateManager<ViewState> {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val activeJobs = HashMap<String, Job>()

    private val messageCount = MutableLiveData(0)

    private val messageStack = MessageStack()

    abstract fun handleState(state: ViewState)

    /** Number of jobs still running. */
    fun getMessageCount(): LiveData<Int> = messageCount

    fun getMessageStack(): MessageStack = messageStack

    /** True while a job for the same event is still running (callers start a job only on false). */
    fun offerStateEvent(stateEvent: StateEvent): Boolean = activeJobs.containsKey(stateEvent.getMessage())

    fun launchJob(stateEvent: StateEvent, jobFunction: Flow<DataState<ViewState>?>) {
        val key = stateEvent.getMessage()
        if (activeJobs.containsKey(key)) return
        val job = scope.launch(start = kotlinx.coroutines.CoroutineStart.LAZY) {
            try {
                jobFunction.collect { dataState ->
                    // The job is done before its data is handed on, so the screens see no job
                    // running when they read the data (an empty list shows as empty).
                    dataState?.stateEvent?.let { removeJob(it.getMessage()) }
                    dataState?.data?.let { handleState(it) }
                    dataState?.stateMessage?.let { messageStack.add(it) }
                }
            } finally {
                removeJob(key)
            }
        }
        activeJobs[key] = job
        messageCount.value = activeJobs.size
        job.start()
    }

    private fun removeJob(key: String) {
        if (activeJobs.remove(key) != null) {
            messageCount.value = activeJobs.size
        }
    }

    fun clearActiveStateMessage() = messageStack.removeAt(0)

    fun clearStateMessage(index: Int) = messageStack.removeAt(index)

    fun cancelJobs() {
        activeJobs.values.toList().forEach { it.cancel() }
        activeJobs.clear()
        messageCount.value = 0
    }

    /** Cancels the jobs for good; the manager takes no new job after it. */
    fun close() = scope.cancel()

    /**
     * Messages in arrival order; stateMessage shows the first one until it is removed.
     */
    class MessageStack {

        private val messages = ArrayList<StateMessage>()

        private val stateMessage = MutableLiveData<StateMessage?>(null)

        fun getStateMessage(): LiveData<StateMessage?> = stateMessage

        fun add(message: StateMessage) {
            if (messages.contains(message)) return
            messages.add(message)
            if (messages.size == 1) stateMessage.value = message
        }

        fun removeAt(index: Int) {
            if (index in messages.indices) {
                messages.removeAt(index)
                stateMessage.value = messages.firstOrNull()
            }
        }
    }
}
