/*
 * Base of side-effect-free expressions. Each one supplies its type and a printer for every back
 * end, and the defaults here describe a leaf that reads no variable or field and uses no random.
 * Binary combines these defaults over its operands, and assertHasType compares types by qualified
 * name.
 */
package abs.frontend.ast;

import abs.backend.common.CodeStream;
import abs.backend.erlang.Vars;
import abs.backend.prolog.ReachabilityInformation;
import abs.frontend.analyser.SemanticConditionList;
import abs.frontend.tests.ABSFormatter;
import abs.frontend.typechecker.Type;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

/**
 * Parent of all side-effect-free expressions.
 */
public abstract class PureExp extends ASTNode {

	public abstract Type getType();

	/** Only a literal is a constant. */
	public boolean isConstant() {
		return false;
	}

	/**
	 * Adds one error naming both types when this expression's type is not t.
	 */
	public void assertHasType(SemanticConditionList e, Type t) {
		// getType is computed once for the test and again for the message, which reads for example
		// expected type ABS.StdLib.Int but found ABS.StdLib.Rat.
		if (!getType().equals(t)) {
			e.add("expected type " + t + " but found " + getType());
		}
	}

	public Set<String> getFreeVars() {
		// Immutable, so a caller that adds to the result must copy it first, as Binary does.
		return Collections.emptySet();
	}

	/**
	 * The fields that fui and this expression read; fui itself stays unchanged.
	 */
	public FieldUseInfo getFields(FieldUseInfo fui) {
		// Returns fui itself; VarUse instead adds its name to a copy.
		return fui;
	}

	public int numberOfRandom(Set<String> visitedFunctions) {
		return 0;
	}

	public abstract void generateErlangCode(CodeStream ecs, Vars vars);

	public abstract void generateJava(PrintStream stream);

	public abstract void generateJavaDynamic(PrintStream stream);

	public abstract void generateKeyAbs(CodeStream stream, String prefix);

	public abstract void generateMaude(PrintStream stream);

	public abstract void generateProlog(PrintStream s, ReachabilityInformation reachInfo);

	public abstract void doPrettyPrint(PrintWriter stream, ABSFormatter formatter);

	/** Expressions add nothing to the outline. */
	public void doOutlinePrint(PrintWriter stream, String indent) {
	}
}
