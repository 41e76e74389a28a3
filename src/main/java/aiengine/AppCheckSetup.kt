package aiengine

import com.google.firebase.FirebaseApp
import com.google.firebase.appcheck.FirebaseAppCheck
import com.google.firebase.appcheck.debug.DebugAppCheckProviderFactory
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory

/** Installs App Check on the engine's own FirebaseApp. */
internal object AppCheckSetup {
    /** Debuggable builds use the debug provider, as Play Integrity attests only store builds. */
    fun install(app: FirebaseApp, isDebug: Boolean) {
        FirebaseAppCheck.getInstance(app).installAppCheckProviderFactory(
            if (isDebug) DebugAppCheckProviderFactory.getInstance()
            else PlayIntegrityAppCheckProviderFactory.getInstance()
        )
    }
}
