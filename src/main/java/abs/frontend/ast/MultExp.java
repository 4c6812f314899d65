/*
 * Base of the multiplicative operators, which are typed from their operands' types.
 */
package abs.frontend.ast;

import abs.frontend.typechecker.Type;

/**
 * Parent of the multiplicative expressions.
 */
public abstract class MultExp extends Binary implements Cloneable {

	/**
	 * Int when both operands are Int, else Rat.
	 */
	@Override
	public Type getType() {
		// Only isIntType is tested: Int and Int give Int, Int and Rat give Rat, and so would any
		// other non-Int operand.
		if (getLeft().getType().isIntType() && getRight().getType().isIntType()) {
			return getModel().getIntType();
		}
		return getModel().getRatType();
	}
}
