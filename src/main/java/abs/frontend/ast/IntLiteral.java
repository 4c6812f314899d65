/*
 * An integer literal that holds its digits as the Content token and prints them verbatim through
 * every back end; the Java printer wraps them in new java.math.BigInteger. It is the one PureExp
 * here that reports itself constant, and it takes its type from the Model's Int declaration.
 */
package abs.frontend.ast;

import abs.backend.common.CodeStream;
import abs.backend.erlang.Vars;
import abs.backend.prolog.ReachabilityInformation;
import abs.frontend.tests.ABSFormatter;
import abs.frontend.typechecker.Type;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * An integer literal. Every back end prints its digits, the Java ones as a BigInteger.
 */
public class IntLiteral extends PureExp implements Cloneable {

	protected String tokenString_Content;

	public IntLiteral(String content) {
		tokenString_Content = content;
	}

	@ASTNodeAnnotation.Token(name = "Content")
	public String getContent() {
		return tokenString_Content;
	}

	@Override
	public boolean isConstant() {
		return true;
	}

	@Override
	public Type getType() {
		// Climbs to the Model, so the literal must be attached under one; the result is the type
		// named ABS.StdLib.Int.
		return getModel().getIntType();
	}

	@Override
	public void generateErlangCode(CodeStream ecs, Vars vars) {
		ecs.print(getContent());
	}

	@Override
	public void generateJava(PrintStream stream) {
		// For content 3 this prints new java.math.BigInteger("3").
		stream.print("new java.math.BigInteger(\"" + getContent() + "\")");
	}

	@Override
	public void generateJavaDynamic(PrintStream stream) {
		generateJava(stream);
	}

	@Override
	public void generateKeyAbs(CodeStream stream, String prefix) {
		stream.print(getContent());
	}

	@Override
	public void generateMaude(PrintStream stream) {
		stream.print(getContent());
	}

	@Override
	public void generateProlog(PrintStream s, ReachabilityInformation reachInfo) {
		s.print(getContent());
	}

	@Override
	public void doPrettyPrint(PrintWriter stream, ABSFormatter formatter) {
		stream.print(getContent());
	}

	@Override
	public void dumpTree(String indent, PrintStream pStream) {
		// Prints the digits without indent or line break, so a dump shows the literal inline with
		// its parent, as in ( - (n % 3) ) .
		pStream.print(getContent());
	}
}
