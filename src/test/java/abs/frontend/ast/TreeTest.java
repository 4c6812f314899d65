/*
 * Tests when a negated Int literal is rewritten into a single literal. Reading a child with
 * getChild, a full traversal of the model, or treeCopy yields the folded literal.
 * getChildNoTransform and the other copy methods keep the MinusExp. Also checks that copies are
 * deep and detached, and when getFreeVars caches its value.
 */
package abs.frontend.ast;

import static abs.frontend.ast.Trees.*;
import static org.junit.Assert.*;

import java.util.Set;

import org.junit.Test;

public class TreeTest {

	@Test
	public void negatedLiteralFoldsWhenReachedThroughItsParent() {
		// exp reaches the initializer with getChild, so MinusExp(5) comes back as the literal
		// "-5".
		assertEquals("-5", ((IntLiteral) exp(new MinusExp(new IntLiteral("5")))).getContent());

		FieldDecl traversed = inClass(new MinusExp(new IntLiteral("5")));
		traversed.getModel().doFullTraversal();
		// After doFullTraversal, even the stored child read without transform is the folded
		// literal.
		assertTrue(traversed.getChild(2).getChildNoTransform(0) instanceof IntLiteral);

		FieldDecl copied = inClass(new MinusExp(new IntLiteral("5"))).treeCopy();
		assertTrue(copied.getChild(2).getChildNoTransform(0) instanceof IntLiteral);

		// A VarUse is not constant, so its negation is not folded.
		assertTrue(exp(new MinusExp(new VarUse("n"))) instanceof MinusExp);

		// A constant Int operand that is not a literal has no literal text to negate.
		assertTrue(exp(new MinusExp(new VarUse("n") {
			@Override
			public boolean isConstant() {
				return true;
			}
		})) instanceof MinusExp);
	}

	@Test
	public void negatingANegativeLiteralFoldsToThePositiveOne() {
		// The inner negation folds to "-5", then the outer one negates that literal to "5".
		assertEquals("5", ((IntLiteral) exp(new MinusExp(new MinusExp(new IntLiteral("5"))))).getContent());
	}

	@SuppressWarnings("deprecation")
	@Test
	public void copiesAreDetachedDeepAndUnfolded() {
		FieldDecl x = inClass(new MinusExp(new IntLiteral("5")));
		MinusExp original = (MinusExp) x.getChild(2).getChildNoTransform(0);
		// Every copy method must give a copy with no parent and new nodes. Setting an operand on
		// the copy must leave the original's literal "5" untouched.
		for (FieldDecl copy : new FieldDecl[] { x.treeCopyNoTransform(), x.fullCopy(), (FieldDecl) x.parseTreeCopy() }) {
			assertNull(copy.getParent());
			MinusExp neg = (MinusExp) copy.getChild(2).getChildNoTransform(0);
			assertNotSame(original, neg);
			neg.setOperand(new IntLiteral("9"));
			assertEquals("5", ((IntLiteral) original.getOperandNoTransform()).getContent());
		}
	}

	@Test
	public void cachedAttributeIsReusedUntilFlushed() {
		MinusExp neg = (MinusExp) exp(new MinusExp(new VarUse("n")));
		Set<String> vars = neg.getFreeVars();
		// The same Set instance is returned, so the value is cached.
		assertSame(vars, neg.getFreeVars());
		neg.setOperand(new VarUse("r"));
		// setOperand does not clear the cache, so the stale set {n} is still returned.
		assertEquals(Set.of("n"), neg.getFreeVars());
		neg.flushAttrCache();
		assertEquals(Set.of("r"), neg.getFreeVars());
	}

	@Test
	public void valueComputedAcrossARewriteIsNotCached() {
		// The inner negation folds while the outer one computes its free variables.
		MinusExp neg = (MinusExp) exp(
				new MinusExp(new ModMultExp(new MinusExp(new IntLiteral("5")), new VarUse("n"))));
		// The first call runs while the inner -5 is being rewritten, so its result is not kept.
		// The second call runs on the settled tree and is cached from then on.
		Set<String> first = neg.getFreeVars();
		Set<String> second = neg.getFreeVars();
		assertNotSame(first, second);
		assertSame(second, neg.getFreeVars());
	}
}
