/*
 * Supplies the operand slots, left at 0 and right at 1, plus the printers and queries that every
 * binary operator shares; subclasses give only the operator text for each back end. The shared
 * printers recurse into both operands around the operator text. The free-variable, field and
 * random-count queries combine the answers of the two operands.
 */
package abs.frontend.ast;

import abs.backend.common.CodeStream;
import abs.frontend.tests.ABSFormatter;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Set;

/**
 * Parent of all binary expressions.
 */
public abstract class Binary extends PureExp implements Cloneable {

	@Override
	public void generateKeyAbs(CodeStream stream, String prefix) {
		// With operator op and operands a and b, this prints (a op b).
		stream.print("(");
		// For n and 3 with the operator %, this prints (n % 3).
		getLeft().generateKeyAbs(stream, prefix);
		stream.print(" " + keyInfixOperator() + " ");
		getRight().generateKeyAbs(stream, prefix);
		stream.print(")");
	}

	@Override
	public void generateMaude(PrintStream stream) {
		// With operator op and operands a and b, this prints "op"( a, b) with a trailing space.
		stream.print("\"" + maudeInfixOperator() + "\"( ");
		// For n, 3 and the operator %, the output is "%"( n, 3) with a trailing space.
		getLeft().generateMaude(stream);
		stream.print(", ");
		getRight().generateMaude(stream);
		stream.print(") ");
	}

	@Override
	public void doPrettyPrint(PrintWriter stream, ABSFormatter formatter) {
		// The parentheses keep the expression one operand inside a prefix or infix operator.
		stream.print("(");
		getLeft().doPrettyPrint(stream, formatter);
		stream.print(" ");
		doPrettyPrintOperator(stream, formatter);
		stream.print(" ");
		getRight().doPrettyPrint(stream, formatter);
		stream.print(")");
	}

	@Override
	public void doOutlinePrint(PrintWriter stream, String indent) {
		getLeft().doOutlinePrint(stream, indent);
		doOutlinePrintOperator(stream, indent);
		getRight().doOutlinePrint(stream, indent);
	}

	@Override
	public Set<String> getFreeVars() {
		// The leaves hand back immutable sets, either empty or a singleton, so the left set is
		// copied into a HashSet before the right one is added.
		Set<String> res = new HashSet<String>(getLeft().getFreeVars());
		res.addAll(getRight().getFreeVars());
		return res;
	}

	@Override
	public FieldUseInfo getFields(FieldUseInfo fui) {
		// Each merge returns a new info, so for n % 3 and an empty fui the result is {n} and fui
		// stays empty.
		return fui.merge(getLeft()).merge(getRight());
	}

	@Override
	public int numberOfRandom(Set<String> visitedFunctions) {
		return getLeft().numberOfRandom(visitedFunctions) + getRight().numberOfRandom(visitedFunctions);
	}

	public abstract void doPrettyPrintOperator(PrintWriter stream, ABSFormatter formatter);

	public abstract void doOutlinePrintOperator(PrintWriter stream, String indent);

	public abstract String keyInfixOperator();

	public abstract String maudeInfixOperator();

	public void setLeft(PureExp node) {
		setChild(node, 0);
	}

	@ASTNodeAnnotation.Child(name = "Left")
	public PureExp getLeft() {
		// Applies any rewrite of the operand; getLeftNoTransform reads the slot as stored.
		return (PureExp) getChild(0);
	}

	public PureExp getLeftNoTransform() {
		return (PureExp) getChildNoTransform(0);
	}

	public void setRight(PureExp node) {
		setChild(node, 1);
	}

	@ASTNodeAnnotation.Child(name = "Right")
	public PureExp getRight() {
		return (PureExp) getChild(1);
	}

	public PureExp getRightNoTransform() {
		return (PureExp) getChildNoTransform(1);
	}
}
