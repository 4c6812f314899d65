/*
 * Checks the text that each back end generates for a negated field, a ModMultExp and the
 * underscore pattern, and runs the generated Java to confirm its value. Expressions pass through
 * exp from Trees and their output through out, while pretty captures pretty-printer output in a
 * string.
 */
package abs.frontend.ast;

import static abs.frontend.ast.Trees.*;
import static org.junit.Assert.*;

import abs.backend.erlang.Vars;
import abs.backend.prolog.ReachabilityInformation;
import abs.frontend.tests.ABSFormatter;
import abs.frontend.typechecker.AnyType;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.function.Consumer;

import jdk.jshell.JShell;
import org.junit.Test;

public class BackendTest {

	private static final UnderscorePattern ANY = new UnderscorePattern();

	private static PureExp minus(String name) {
		return exp(new MinusExp(new VarUse(name)));
	}

	private static PureExp mod(PureExp left, PureExp right) {
		return exp(new ModMultExp(left, right));
	}

	private static PureExp minusNMod3() {
		return exp(new MinusExp(new ModMultExp(new VarUse("n"), new IntLiteral("3"))));
	}

	private static String pretty(Consumer<PrintWriter> printer) {
		StringWriter text = new StringWriter();
		// This PrintWriter writes straight to the StringWriter, so the text is complete when the
		// printer returns.
		printer.accept(new PrintWriter(text, true));
		return text.toString();
	}

	@Test
	public void erlangUsesNativeOperatorsOnIntsAndRationalsOtherwise() {
		// Negating n gives a native Erlang minus while negating r calls rationals:neg, so the
		// output follows the operand's type.
		assertEquals("( - V_n)", out(s -> minus("n").generateErlangCode(s, new Vars())));
		assertEquals("rationals:neg( V_r)", out(s -> minus("r").generateErlangCode(s, new Vars())));
		// Note the trailing space after the rem form and the spaces around the rrem form; the
		// strings must match exactly.
		assertEquals("(7 rem V_n) ",
				out(s -> mod(new IntLiteral("7"), new VarUse("n")).generateErlangCode(s, new Vars())));
		assertEquals(" rationals:rrem(V_r,2) ",
				out(s -> mod(new VarUse("r"), new IntLiteral("2")).generateErlangCode(s, new Vars())));
		// The same stream serves as both the prePattern stream and the main Erlang stream.
		assertEquals("_", out(s -> ANY.generateErlangCode(s, s, new Vars())));
	}

	@Test
	public void javaCodeIsValidBigIntegerArithmetic() {
		String java = out(s -> minusNMod3().generateJava(s));
		assertEquals("n.mod(new java.math.BigInteger(\"3\")).negate()", java);
		assertEquals(java, out(s -> minusNMod3().generateJavaDynamic(s)));
		// The local engine runs the snippet in this JVM; with n = 7, 7 mod 3 is 1 and its negation
		// is -1.
		try (JShell shell = JShell.builder().executionEngine("local").build()) {
			shell.eval("java.math.BigInteger n = new java.math.BigInteger(\"7\");");
			assertEquals("-1", shell.eval(java).get(0).value());
		}
		assertEquals("new abs.backend.java.lib.expr.AnyPattern()", out(s -> ANY.generateJava(s)));
		assertEquals("new abs.backend.java.lib.expr.AnyPattern()", out(s -> ANY.generateJavaDynamic(s)));
	}

	@Test
	public void keyAndMaudePrintTheOperatorsOfTheirOwn() {
		assertEquals("-(n)", out(s -> minus("n").generateKeyAbs(s, "")));
		assertEquals("(n % 3)", out(s -> mod(new VarUse("n"), new IntLiteral("3")).generateKeyAbs(s, "")));
		// Maude output follows Binary's "op"( a, b) layout; for the unary minus the operator text
		// is --.
		assertEquals("\"--\"( n) ", out(s -> minus("n").generateMaude(s)));
		assertEquals("\"%\"( n, 3) ", out(s -> mod(new VarUse("n"), new IntLiteral("3")).generateMaude(s)));
		assertEquals("'_ ", out(s -> ANY.generateMaude(s)));
	}

	@Test
	public void prologPrintsPrefixTerms() {
		ReachabilityInformation reach = new ReachabilityInformation();
		assertEquals("-(n)", out(s -> minus("n").generateProlog(s, reach)));
		assertEquals("mod(n,3)", out(s -> mod(new VarUse("n"), new IntLiteral("3")).generateProlog(s, reach)));
		// The underscore comes out as a quoted Prolog atom.
		assertEquals("'_'", out(s -> ANY.generateProlog(s, reach)));
	}

	@Test
	public void prettyPrintKeepsTheTreeAndOutlineIsEmpty() {
		ABSFormatter f = new ABSFormatter();
		assertEquals("- n", pretty(w -> minus("n").doPrettyPrint(w, f)));
		// Binary's parentheses show up inside the negation: - (n % 3).
		assertEquals("- (n % 3)", pretty(w -> minusNMod3().doPrettyPrint(w, f)));
		assertEquals("_", pretty(w -> ANY.doPrettyPrint(w, f)));
		// Outline printing of expressions and patterns must print nothing at all.
		assertEquals("", pretty(w -> minusNMod3().doOutlinePrint(w, "")));
		assertEquals("", pretty(w -> ANY.doOutlinePrint(w, "")));
	}

	@Test
	public void treeDumpBracketsTheNegation() {
		// VarUse and IntLiteral dump inline, so the whole expression fits on one line.
		assertEquals("( - (n % 3) ) ", out(s -> minusNMod3().dumpTree("", s)));
	}

	@Test
	public void underscoreBindsNothingAndHasAnyType() {
		assertTrue(ANY.getFreePatternVars().isEmpty());
		assertTrue(ANY.getBoundPatternVars().isEmpty());
		// assertSame requires the shared INSTANCE itself, not just some type named Any.
		assertSame(AnyType.INSTANCE, ANY.getType());
	}
}
