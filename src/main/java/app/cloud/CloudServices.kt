/*
 * Builds every cloud client from one FirebaseApp. Firebase service instances are wrapped in
 * low-level sources, those sources feed the repository implementations, and those implementations
 * back the feature repositories exposed as read-only properties. Every property is created once in
 * the constructor and shared by whoever holds this instance. The only behavior beyond wiring adds
 * the platform to reported content.
 */
package app.cloud

import ai.cache.TemplateCache
import ai.engine.AiFirebaseConfig
import ai.report.TemplateStorage
import aiengine.remote.AuthClient
import aiengine.remote.FunctionsApi
import aiengine.remote.JobStatusDataSource
import aiengine.remote.RealtimeDataSource
import app.aiengine.repository.AuthTokenProvider
import app.aiengine.repository.CacheRepositoryImpl
import app.aiengine.repository.GenerationRepositoryImpl
import app.aiengine.repository.JobStatusRepositoryImpl
import app.aiengine.repository.TextRepositoryImpl
import app.data.repository.AccountRepository
import app.data.repository.CatalogRepository
import app.data.repository.EntitlementRepository
import app.data.repository.ProfileRepository
import app.data.repository.PurchaseRepository
import app.data.repository.RewardRepository
import app.data.repository.SessionRepository
import app.data.repository.SubscriptionRepository
import app.text.state.AiEnvironment
import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.storage.FirebaseStorage

class CloudServices(
    app: FirebaseApp,
    context: Context?,
    environment: AiEnvironment,
    appId: String,
    platform: String,
    deviceId: String?,
    region: String,
) {
    val functions: FirebaseFunctions
    val auth: AuthClient
    val repository: FunctionsApi
    val firestore: JobStatusDataSource
    val realtime: RealtimeDataSource
    val cache: TemplateCache
    val authSource: AuthTokenProvider
    val remoteSource: GenerationRepositoryImpl
    val dataSource: JobStatusRepositoryImpl
    val textRepository: TextRepositoryImpl
    val cacheRepository: CacheRepositoryImpl
    val profileRepository: ProfileRepository
    val purchaseRepository: PurchaseRepository
    val sessionRepository: SessionRepository
    val catalogRepository: CatalogRepository
    val rewardRepository: RewardRepository
    val accountRepository: AccountRepository
    val subscriptionRepository: SubscriptionRepository
    val entitlementRepository: EntitlementRepository
    val platformId: String
    val mediaStorage: TemplateStorage

    init {
        // The callable-functions client is bound to the given region. It must exist before
        // FunctionsApi, which the generation, job-status and text repositories below all take.
        functions = FirebaseFunctions.getInstance(app, region)

        // The same AuthClient instance is passed to FunctionsApi and to AuthTokenProvider.
        auth = AuthClient(FirebaseAuth.getInstance(app))
        repository = FunctionsApi(
            environment = environment,
            functions = functions,
            auth = auth,
            appId = appId
        )
        firestore = JobStatusDataSource(environment, FirebaseFirestore.getInstance(app))
        realtime = RealtimeDataSource(
            AiFirebaseConfig.getDatabase(app, context, environment)
        )
        // The context may be null here; it is passed on unchanged to the database lookup and to
        // the template cache.
        cache = TemplateCache(context)

        authSource = AuthTokenProvider(auth)
        // Generation goes through FunctionsApi and also receives the Firestore-backed job status
        // source. The deviceId may be null.
        remoteSource = GenerationRepositoryImpl(
            functions = repository,
            jobStatus = firestore,
            appId = appId,
            platform = platform,
            deviceId = deviceId
        )
        dataSource = JobStatusRepositoryImpl(repository)
        textRepository = TextRepositoryImpl(
            functions = repository,
            appId = appId,
            platform = platform
        )
        cacheRepository = CacheRepositoryImpl(
            realtime = realtime,
            cache = cache,
            appId = appId
        )

        // The feature repositories come last because each one wraps an implementation built above.
        // Kotlin rejects reading a val before this init block assigns it, so these lines cannot
        // move above the lines they depend on.
        profileRepository = ProfileRepository(remoteSource)
        purchaseRepository = PurchaseRepository(textRepository)
        sessionRepository = SessionRepository(cacheRepository)
        catalogRepository = CatalogRepository(dataSource)
        rewardRepository = RewardRepository(dataSource)
        accountRepository = AccountRepository(remoteSource)
        subscriptionRepository = SubscriptionRepository(remoteSource)
        entitlementRepository = EntitlementRepository(authSource)
        // This is stored so that sendWithPlatform can tag payloads without the caller passing the
        // platform again.
        platformId = platform
        mediaStorage = TemplateStorage(FirebaseStorage.getInstance(app), appId = appId)
    }

    suspend fun sendWithPlatform(payload: Map<String, Any?>): Boolean {
        // Adding a pair to a map yields a new map, and a key that already exists is replaced. For
        // example, {"id" to 7, "platform" to "x"} becomes {"id" to 7, "platform" to platformId},
        // and the caller's map is left unchanged.
        val merged = payload + ("platform" to platformId)
        return repository.reportContent(merged)
    }
}
