/*
 * Tests type checking and analyses of MinusExp and ModMultExp used as the initializer of x in the
 * Trees model, where n is Int and r is Rat. errors type-checks a fresh model and collects its
 * messages. The other tests read types, free variables, field reads and random counts from the
 * initializer, reached with exp.
 */
package abs.frontend.ast;

import static abs.frontend.ast.Trees.*;
import static org.junit.Assert.*;

import abs.frontend.analyser.SemanticConditionList;

import java.util.Set;

import org.junit.Test;

public class ExpressionTest {

	/**
	 * Each call builds a new model and condition list, so messages from one case never carry into
	 * the next.
	 */
	private static java.util.List<String> errors(PureExp init) {
		SemanticConditionList e = new SemanticConditionList();
		inClass(init).getModel().typeCheck(e);
		return e.getMessages();
	}

	@Test
	public void negationAsksForAnIntOperandAndReportsAFaultOnce() {
		assertEquals(0, errors(new MinusExp(new VarUse("n"))).size());
		assertEquals(0, errors(new MinusExp(new ModMultExp(new VarUse("n"), new IntLiteral("3")))).size());
		java.util.List<String> one = errors(new MinusExp(new VarUse("r")));
		assertEquals(1, one.size());
		// The one message names both the expected Int and the Rat that was found.
		assertTrue(one.get(0).contains("ABS.StdLib.Int") && one.get(0).contains("ABS.StdLib.Rat"));
		// The operand's fault is reported, the Rat type of (-r) % r is then not reported again.
		assertEquals(1, errors(new MinusExp(new ModMultExp(new MinusExp(new VarUse("r")), new VarUse("r")))).size());
	}

	@Test
	public void negationIsIntAndModuloIsRatUnlessBothSidesAreInt() {
		// -r is typed Int even though r is Rat, so a negation's type does not follow its operand.
		assertTrue(exp(new MinusExp(new VarUse("r"))).getType().isIntType());
		assertTrue(exp(new ModMultExp(new VarUse("n"), new IntLiteral("3"))).getType().isIntType());
		// r % 2 is Rat because only one side is Int.
		assertEquals("ABS.StdLib.Rat",
				exp(new ModMultExp(new VarUse("r"), new IntLiteral("2"))).getType().getQualifiedName());
	}

	@Test
	public void freeVariablesAndFieldReadsCombineBothOperands() {
		PureExp neg = exp(new MinusExp(new ModMultExp(new VarUse("n"), new VarUse("r"))));
		assertEquals(Set.of("n", "r"), neg.getFreeVars());
		assertTrue(exp(new IntLiteral("1")).getFreeVars().isEmpty());
		FieldUseInfo empty = new FieldUseInfo();
		// The set read from the result holds n and r, while the FieldUseInfo passed in is checked
		// to stay empty.
		assertEquals(Set.of("n", "r"), neg.getFields(empty).getReadFields());
		assertTrue(empty.getReadFields().isEmpty());
	}

	/** A literal that stands for an expression with two random draws. */
	private static PureExp random() {
		// An anonymous subclass overrides numberOfRandom so that each operand reports two draws.
		return new IntLiteral("1") {
			@Override
			public int numberOfRandom(Set<String> visitedFunctions) {
				return 2;
			}
		};
	}

	@Test
	public void randomDrawsAreCountedInTheOperands() {
		// 2 + 2 from the two operands gives 4; the negation and the modulo add nothing of their
		// own.
		assertEquals(4, new MinusExp(new ModMultExp(random(), random())).numberOfRandom(Set.of()));
	}
}
