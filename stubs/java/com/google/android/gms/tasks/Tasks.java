// Stand-in for com.google.android.gms.tasks.Tasks (play-services-tasks): finished tasks for the stand-ins.
package com.google.android.gms.tasks;

public final class Tasks {

    private Tasks() {
    }

    /** The result is not kept: no caller reads it. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Task<>(e);
    }
}
