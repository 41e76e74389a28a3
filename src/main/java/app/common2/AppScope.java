/*
 * Holds one process-wide coroutine scope, built in the static initializer from a SupervisorJob on
 * the IO dispatcher, so a failing child coroutine does not cancel its siblings; getScope returns
 * that same static scope.
 */
package app.common2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import org.jetbrains.annotations.NotNull;

public final class AppScope {
    @NotNull
    public static final AppScope instance = new AppScope();
    @NotNull
    public static final CoroutineScope scope;
    @NotNull
    public  CoroutineScope getScope() {
        return scope;
    }
    static {
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }

}
