package galbedor

/**
 * Where [ArmResolver] reads and keeps the arm: the stored one, the remote one, and the analytics
 * property that reports it.
 */
interface RemoteConfigBackend {
    fun readStoredArm(): String?

    fun readRemoteArm(): String?

    fun writeStoredArm(value: String)

    fun setArmProperty(arm: GalbeDorArm)
}
