/*
 * A PrintStream with automatic flushing turned on, onto which every generator writes.
 */
package abs.backend.common;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * The stream that the code generators print onto.
 */
public class CodeStream extends PrintStream {

	public CodeStream(OutputStream out) {
		super(out, true);
	}
}
