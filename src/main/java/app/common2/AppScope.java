package app.common2;

import ai.j1_2;
import ai.m3_2;
import ai.r0_2;
import ai.s0_2;

import fl.l_2;

public final class AppScope {
    @l_2
    public static final AppScope instance = new AppScope();
    @l_2
    public static final r0_2 scope;
    @l_2
    public  r0_2 getScope() {
        return scope;
    }
    static {
        // Runs once at class load, and every caller of getScope shares this value.
        scope = s0_2.a(m3_2.c(null, 1, null).plus(j1_2.c()));
    }

}
