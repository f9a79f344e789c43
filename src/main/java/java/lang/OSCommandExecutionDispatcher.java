/*
 * Callbacks for process launches: one receives the ProcessBuilder, the other the command array.
 */
package java.lang;

public interface OSCommandExecutionDispatcher {
    void onProcessBuilderStart(ProcessBuilder processBuilder);

    void onCommandExecuted(String[] cmdarray);
}
