/*
 * Runs submitted suspend blocks one at a time, in submission order. submit creates each block as a
 * lazy job, records it under its optional id and sends it into a channel; the loop started by
 * start joins each job in turn, which starts it and waits for it. Nothing runs until start is
 * called, directly or through isAutomatic.
 */
package ai.evtalix.airmesh_sdk_android.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WorkerQueue(isAutomatic: Boolean = false) {

    /**
     * SupervisorJob keeps one failing task from cancelling the scope and the tasks after it.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    private val queue = Channel<Job>(capacity = Channel.UNLIMITED)

    private val _isWorking = MutableStateFlow<Boolean>(false)
    val isWorking: StateFlow<Boolean> = _isWorking

    internal val jobMap = mutableMapOf<String, Job>()

    private var cancelAfterCurrentTask = false

    init {
        if (isAutomatic) {
            start()
        }
    }

    /**
     * This starts the task queue and can be manually triggered by calling [start] or automatically. See init {}'s usage of [isAutomatic].
     * Note: Calls to [WorkerQueue.submit] automatically go on the queue.
     */
    fun start() {
        this.scope.launch(Dispatchers.Default) {
            @Suppress("LoopWithTooManyJumpStatements")
            for (job in queue) {
                job.join()
                _isWorking.value = !queue.isEmpty
                if (cancelAfterCurrentTask) {
                    scope.cancel()
                    return@launch
                }
            }
        }
    }

    fun submit(
        id: String? = null,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ) {
        synchronized(Unit) {
            _isWorking.value = true

            // LAZY keeps the job idle until the loop joins it, which is what enforces order.
            val job = scope.launch(context, CoroutineStart.LAZY, block)

            if (id != null) {
                synchronized(jobMap) { jobMap[id] = job }
            }

            // Forget the finished job
            job.invokeOnCompletion {
                if (id != null) {
                    synchronized(jobMap) {
                        // Only removes the entry if a later submit with the same id has not
                        // replaced it.
                        if (jobMap[id] === job) {
                            jobMap.remove(id)
                        }
                    }
                }
            }

            queue.trySend(job)
        }
    }

    fun cancelTask(id: String) {
        synchronized(jobMap) {
            jobMap[id]?.let {
                // A cancelled job that has not started lets the loop's join return at once, so the
                // queue moves on.
                it.cancel()
                jobMap.remove(id)
            }
        }
    }

    fun cancel() {
        queue.cancel()
        scope.cancel()
        synchronized(jobMap) { jobMap.clear() }
    }

    fun cancelAfterCurrentTask() {
        // Takes effect only when the running job finishes; the loop then cancels the scope, so
        // queued jobs never run.
        this.cancelAfterCurrentTask = true
    }

    val currentJobs: List<String>
        get() = synchronized(jobMap) { jobMap.keys.toList() }
}
