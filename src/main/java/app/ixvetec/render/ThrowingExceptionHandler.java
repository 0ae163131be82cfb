package app.ixvetec.render;

/**
 * The thread and throwable passed in are never read.
 */
public final class ThrowingExceptionHandler implements Thread.UncaughtExceptionHandler {
    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        // Always fails with a NullPointerException.
        throw null;
    }
}
