/*
 * Declares one callback that receives a message to return and its message context when a request
 * starts.
 */
package java.lang;

public interface MulesoftDispatcher {
	void onRequestStart(Object msgToReturn, Object messageContext);
}
