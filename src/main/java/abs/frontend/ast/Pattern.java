/*
 * Base of patterns, declaring the printers that every pattern supplies for Erlang, Maude, Prolog,
 * pretty and outline output. Its Erlang printer takes two streams, prePattern and ecs, where the
 * Erlang printer of PureExp takes one.
 */
package abs.frontend.ast;

import abs.backend.common.CodeStream;
import abs.backend.erlang.Vars;
import abs.backend.prolog.ReachabilityInformation;
import abs.frontend.tests.ABSFormatter;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Parent of all patterns.
 */
public abstract class Pattern extends ASTNode implements Cloneable {

	public abstract void generateErlangCode(CodeStream prePattern, CodeStream ecs, Vars vars);

	public abstract void generateMaude(PrintStream stream);

	public abstract void generateProlog(PrintStream stream, ReachabilityInformation reachInfo);

	public abstract void doPrettyPrint(PrintWriter stream, ABSFormatter formatter);

	public abstract void doOutlinePrint(PrintWriter stream, String prefix);
}
