/*
 * Base of named declarations; subclasses set tokenString_Name, and the Model's lookup matches on
 * getName.
 */
package abs.frontend.ast;

/**
 * A named declaration, as lookup finds it.
 */
public abstract class Decl extends ASTNode implements Cloneable {

	protected String tokenString_Name;

	@ASTNodeAnnotation.Token(name = "Name")
	public String getName() {
		return tokenString_Name;
	}
}
