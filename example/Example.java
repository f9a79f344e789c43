/*
 * Prints each dispatcher callback's kind and argument, installs one instance as both dispatchers
 * of the global locator, then fires two hooks by hand. The process dispatcher is told about a
 * process built from the command-line arguments before it starts. The deserialization dispatcher
 * is told about each class resolved while those arguments are serialized and read back. The global
 * locator must be initialized before getGlobalLocator is called.
 */
import java.io.*;

public class Example implements OSCommandExecutionDispatcher, UntrustedDeserializationDispatcher {
    public void onProcessBuilderStart(ProcessBuilder processBuilder) { print("process builder", processBuilder.command()); }
    public void onCommandExecuted(String[] cmdarray) { print("command", String.join(" ", cmdarray)); }
    public void onResolveClass(ObjectStreamClass desc) { print("resolve class", desc.getName()); }
    public void onKryoSerializerRead(Class<?> type) { print("Kryo", type); }
    public void onXMLDecoderReadJDK6(Object target, Object[] args) { print("XMLDecoder", target); }
    public void onXMLDecoderRead(Object target, Object[] args) { print("XMLDecoder", target); }
    public void onXStreamReadClassType(Class<?> type) { print("XStream", type); }
    public void onJacksonSerializerRead(Object value) { print("Jackson", value); }

    /**
     * Every callback ends up here, so all output lines share one prefix and differ only in kind
     * and value.
     */
    static void print(String what, Object value) {
        System.out.println("dispatcher: " + what + " " + value);
    }

    public static void main(String[] args) throws Exception {
        Example agent = new Example();
        // Initialization must come first, since getGlobalLocator throws IllegalStateException
        // until then, and a second install is refused.
        GlobalProtectDispatcherLocator.initialize(new GlobalProtectDispatcherLocator(agent, agent));

        // ProcessBuilder.start, instrumented
        ProcessBuilder processBuilder = new ProcessBuilder(args).inheritIO();
        // The notification comes before start, so a dispatcher that throws keeps the process from
        // launching.
        GlobalProtectDispatcherLocator.getGlobalLocator().getOSCommandExecutionDispatcher().onProcessBuilderStart(processBuilder);
        // Waiting for the child to exit keeps its inherited output ahead of the deserialization
        // step.
        processBuilder.start().waitFor();

        // ObjectInputStream.resolveClass, instrumented
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Even with no arguments, the String array's own class descriptor is written, so
        // resolveClass has something to report on the way back.
        new ObjectOutputStream(bytes).writeObject(args);
        new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())) {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                GlobalProtectDispatcherLocator.getGlobalLocator().getUntrustedDeserializationDispatcher().onResolveClass(desc);
                // Delegating after the notification keeps the standard class lookup, so the hook
                // only observes unless it throws.
                return super.resolveClass(desc);
            }
        }.readObject();
    }
}
