/*
 * Base of variable and field declarations, holding a name token and requiring getType.
 */
package abs.frontend.ast;

import abs.frontend.typechecker.Type;

/**
 * Parent of variable and field declarations.
 */
public abstract class VarOrFieldDecl extends ASTNode implements Cloneable {

	protected String tokenString_Name;

	public abstract Type getType();
}
