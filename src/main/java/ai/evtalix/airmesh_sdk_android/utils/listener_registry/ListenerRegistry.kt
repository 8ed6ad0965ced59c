/*
 * Keeps listeners in a list guarded by one coroutine Mutex, so register, unregister and notify
 * never touch the list at the same time.
 */
package ai.evtalix.airmesh_sdk_android.utils.listener_registry

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ListenerRegistry<T> : IListenerRegistry<T> {
    private val mutex = Mutex()
    private var listeners = mutableListOf<T>()

    override suspend fun register(listener: T) {
        mutex.withLock {
            listeners.add(listener)
        }
    }

    override suspend fun unregister(listener: T) {
        mutex.withLock {
            listeners.remove(listener)
        }
    }

    /**
     * Runs block under the lock in insertion order; calling register or unregister from inside
     * block would suspend forever, since Mutex is not reentrant.
     */
    override suspend fun notify(block: (T) -> Unit) {
        mutex.withLock {
            listeners.forEach { listener -> block(listener) }
        }
    }
}
