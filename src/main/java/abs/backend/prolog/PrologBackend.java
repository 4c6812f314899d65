/*
 * Turns text into a quoted Prolog atom.
 */
package abs.backend.prolog;

public class PrologBackend {

	/**
	 * The text as a quoted Prolog atom: 'text', with quotes and backslashes inside escaped.
	 */
	public static String quote(String text) {
		// Backslashes are doubled first, so the ones added before quotes stay single: it's becomes
		// 'it\'s'.
		return "'" + text.replace("\\", "\\\\").replace("'", "\\'") + "'";
	}
}
