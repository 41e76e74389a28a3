/*
 * Contract for an object that holds a single ShellPayload: implementers take a non-null payload,
 * may hand back null when none is held, and drop it on release.
 */
package app.shell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ShellController {

    /**
     * 注入 payload
     * */
    void setPayload(@NonNull ShellPayload shellPayload);

    /**
     * 获取 payload
     * */
    @Nullable
    ShellPayload getPayload();

    /**
     * release payload
     * */
    void release();

}
