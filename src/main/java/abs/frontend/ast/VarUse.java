/*
 * A name used as an expression, resolved by climbing to the enclosing ClassDecl and searching its
 * fields; its type is that field's type. It reports itself as its one free variable and as a read
 * field. Each back end prints the bare name, with Erlang adding the V_ prefix.
 */
package abs.frontend.ast;

import abs.backend.common.CodeStream;
import abs.backend.erlang.Vars;
import abs.backend.prolog.ReachabilityInformation;
import abs.frontend.tests.ABSFormatter;
import abs.frontend.typechecker.Type;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Set;

/**
 * A use of a field of the enclosing class. Every back end prints its name, the Erlang one as a
 * variable.
 */
public class VarUse extends PureExp implements Cloneable {

	protected String tokenString_Name;

	public VarUse(String name) {
		tokenString_Name = name;
	}

	@ASTNodeAnnotation.Token(name = "Name")
	public String getName() {
		return tokenString_Name;
	}

	/**
	 * The field of that name in the enclosing class.
	 */
	private FieldDecl getDecl() {
		ASTNode node = getParent();
		// The VarUse must sit under a ClassDecl; otherwise the climb reaches a null parent and
		// throws.
		while (!(node instanceof ClassDecl)) {
			node = node.getParent();
		}
		// Iterating the fields applies their rewrites. With duplicate names the first field wins,
		// and with no match null is returned and getType throws.
		for (FieldDecl f : ((ClassDecl) node).getFields()) {
			if (f.getName().equals(getName())) {
				return f;
			}
		}
		return null;
	}

	@Override
	public Type getType() {
		return getDecl().getType();
	}

	@Override
	public Set<String> getFreeVars() {
		return Collections.singleton(getName());
	}

	@Override
	public FieldUseInfo getFields(FieldUseInfo fui) {
		// Works on a copy, so for n and an empty fui the result holds {n} while fui stays empty.
		FieldUseInfo res = new FieldUseInfo(fui);
		res.readFields.add(getName());
		return res;
	}

	@Override
	public void generateErlangCode(CodeStream ecs, Vars vars) {
		// An Erlang variable starts with a capital letter.
		ecs.print("V_" + getName());
	}

	@Override
	public void generateJava(PrintStream stream) {
		stream.print(getName());
	}

	@Override
	public void generateJavaDynamic(PrintStream stream) {
		generateJava(stream);
	}

	@Override
	public void generateKeyAbs(CodeStream stream, String prefix) {
		stream.print(getName());
	}

	@Override
	public void generateMaude(PrintStream stream) {
		stream.print(getName());
	}

	@Override
	public void generateProlog(PrintStream s, ReachabilityInformation reachInfo) {
		s.print(getName());
	}

	@Override
	public void doPrettyPrint(PrintWriter stream, ABSFormatter formatter) {
		stream.print(getName());
	}

	@Override
	public void dumpTree(String indent, PrintStream pStream) {
		// Prints the name inline, with no indent or line break.
		pStream.print(getName());
	}
}
