/*
 * Collects error messages in the order they are added; the count is the number added, and
 * getMessages returns the live list itself.
 */
package abs.frontend.analyser;

import java.util.ArrayList;
import java.util.List;

/**
 * The errors that a check found.
 */
public class SemanticConditionList {

	private final List<String> messages = new ArrayList<String>();

	public void add(String message) {
		messages.add(message);
	}

	public int getErrorCount() {
		return messages.size();
	}

	public List<String> getMessages() {
		return messages;
	}
}
