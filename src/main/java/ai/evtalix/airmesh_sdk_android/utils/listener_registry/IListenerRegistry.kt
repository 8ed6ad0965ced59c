/*
 * Suspending contract to add, remove and call back to listeners.
 */
package ai.evtalix.airmesh_sdk_android.utils.listener_registry

interface IListenerRegistry<T> {
    suspend fun register(listener: T)
    suspend fun unregister(listener: T)
    suspend fun notify(block: (T) -> Unit)
}
