/*
 * Holds one process-wide ProtectDispatcherLocator and, as an implementation of that interface,
 * hands out the two dispatchers given at construction. Callers must call initialize once before
 * getGlobalLocator; a second initialize or a lookup before it throws IllegalStateException.
 */
package java.lang;

public final class GlobalProtectDispatcherLocator implements ProtectDispatcherLocator {

    /**
     * Null until initialize runs, and never reset afterwards by this class.
     */
    private static ProtectDispatcherLocator INSTANCE;
    private final OSCommandExecutionDispatcher osCommandExecutionDispatcher;
    private final UntrustedDeserializationDispatcher untrustedDeserializationDispatcher;

    /**
     * Rejects any second call, even with the same instance, so the first locator registered is the
     * one every later lookup returns.
     */
    public static void initialize(ProtectDispatcherLocator instance) {
        if (INSTANCE != null) {
            throw new IllegalStateException("already have dispatcher locator");
        }
        INSTANCE = instance;
    }

    public static ProtectDispatcherLocator getGlobalLocator() {
        if (INSTANCE == null)
            throw new IllegalStateException("no dispatcher locator");

        return INSTANCE;
    }

    public GlobalProtectDispatcherLocator(
        OSCommandExecutionDispatcher osCommandExecutionDispatcher,
        UntrustedDeserializationDispatcher untrustedDeserializationDispatcher) {
        // Each dispatcher argument is passed to Preconditions.checkNotNull with its parameter name
        // before it is stored.
        Preconditions.checkNotNull(osCommandExecutionDispatcher, "osCommandExecutionDispatcher");
        Preconditions.checkNotNull(untrustedDeserializationDispatcher, "untrustedDeserializationDispatcher");
        this.osCommandExecutionDispatcher = osCommandExecutionDispatcher;
        this.untrustedDeserializationDispatcher = untrustedDeserializationDispatcher;
    }

    @Override
    public OSCommandExecutionDispatcher getOSCommandExecutionDispatcher() {
        return osCommandExecutionDispatcher;
    }

    @Override
    public UntrustedDeserializationDispatcher getUntrustedDeserializationDispatcher() {
        return untrustedDeserializationDispatcher;
    }
}
