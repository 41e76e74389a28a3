/*
 * Resolves the locked arm once and caches it in a volatile field guarded by this object's lock. A
 * stored key wins. Otherwise a remote key is saved through storeArm, which keeps the first arm it
 * receives.
 */
package galbedor

class ArmResolver(private val backend: RemoteConfigBackend) {
    @Volatile
    private var cached: GalbeDorArm? = null

    fun resolveArm(): GalbeDorArm? {
        cached?.let { return it }
        synchronized(this) {
            cached?.let { return it }
            backend.readStoredArm()?.let {
                val stored = GalbeDorArm.fromKey(it)
                cached = stored
                return stored
            }
            val remote = backend.readRemoteArm() ?: return null
            return storeArm(GalbeDorArm.fromKey(remote))
        }
    }

    fun storeArm(arm: GalbeDorArm): GalbeDorArm {
        synchronized(this) {
            // The first arm that gets locked in wins
            cached?.let { return it }
            cached = arm
            backend.writeStoredArm(arm.key)
        }
        // This runs outside the lock, and only when this call set the cache.
        backend.setArmProperty(arm)
        return arm
    }
}
