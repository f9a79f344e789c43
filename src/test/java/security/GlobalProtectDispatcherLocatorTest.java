/*
 * Checks the locator using proxy dispatchers that write each invoked method's name and first
 * argument into one shared list. Assertions on that list check both the order of calls and the
 * exact objects the locator passes on. One test follows the global lifecycle: lookup fails before
 * install, the installed dispatchers are the ones handed back, and a second install fails. The
 * other test checks that each null constructor argument is named in the exception.
 */
package security;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;

public class GlobalProtectDispatcherLocatorTest {
    /**
     * Each recorded call adds two entries, the method name followed by its first argument.
     */
    private final List<Object> calls = new ArrayList<>();
    private final OSCommandExecutionDispatcher os = dispatcher(OSCommandExecutionDispatcher.class);
    private final UntrustedDeserializationDispatcher deserialization = dispatcher(UntrustedDeserializationDispatcher.class);

    private <T> T dispatcher(Class<T> type) {
        // Only single-argument void methods are called through these proxies, so args[0] exists
        // and returning null suits them.
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName());
            calls.add(args[0]);
            return null;
        }));
    }

    @Test
    public void installsOnceAndHandsOnTheCallersDispatchers() {
        // This relies on nothing earlier in the same JVM having installed a global locator,
        // because installation persists in static state.
        assertThrows(IllegalStateException.class, GlobalProtectDispatcherLocator::getGlobalLocator);
        GlobalProtectDispatcherLocator locator = new GlobalProtectDispatcherLocator(os, deserialization);
        GlobalProtectDispatcherLocator.initialize(locator);
        ProtectDispatcherLocator global = GlobalProtectDispatcherLocator.getGlobalLocator();

        String[] cmdarray = {"ls"};
        global.getOSCommandExecutionDispatcher().onCommandExecuted(cmdarray);
        global.getUntrustedDeserializationDispatcher().onKryoSerializerRead(String.class);
        // Arrays compare by identity inside the list's equals, so this passes only if the very
        // same cmdarray reached the proxy.
        assertEquals(Arrays.asList("onCommandExecuted", cmdarray, "onKryoSerializerRead", String.class), calls);

        assertThrows(IllegalStateException.class,
            () -> GlobalProtectDispatcherLocator.initialize(new GlobalProtectDispatcherLocator(os, deserialization)));
        // The refused install leaves the first locator in place rather than replacing it.
        assertSame(locator, GlobalProtectDispatcherLocator.getGlobalLocator());
    }

    @Test
    public void refusesANullDispatcher() {
        // The exception message names the null parameter, which shows which argument was checked.
        assertEquals("osCommandExecutionDispatcher", assertThrows(NullPointerException.class,
            () -> new GlobalProtectDispatcherLocator(null, deserialization)).getMessage());
        assertEquals("untrustedDeserializationDispatcher", assertThrows(NullPointerException.class,
            () -> new GlobalProtectDispatcherLocator(os, null)).getMessage());
    }
}
