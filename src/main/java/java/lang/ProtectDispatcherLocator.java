/*
 * Gives access to one dispatcher for each of the two kinds of hooked events.
 */
package java.lang;

public interface ProtectDispatcherLocator {
    OSCommandExecutionDispatcher getOSCommandExecutionDispatcher();

    UntrustedDeserializationDispatcher getUntrustedDeserializationDispatcher();
}
