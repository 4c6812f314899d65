/*
 * Names a type by a token string and resolves it by asking its parent for a TYPE_DECL lookup,
 * which climbs to the Model.
 */
package abs.frontend.ast;

import abs.frontend.typechecker.KindedName;
import abs.frontend.typechecker.Type;

/**
 * Names a type.
 */
public class Access extends ASTNode implements Cloneable {

	protected String tokenString_Name;

	public Access(String name) {
		tokenString_Name = name;
	}

	@ASTNodeAnnotation.Token(name = "Name")
	public String getName() {
		return tokenString_Name;
	}

	/**
	 * The named type, found by the lookup that the parent answers.
	 */
	public Type getType() {
		KindedName name = new KindedName(KindedName.Kind.TYPE_DECL, getName());
		// The null child argument starts the climb. Under a Model, Int resolves to the
		// DataTypeDecl ABS.StdLib.Int, while an undeclared name yields null and this line throws.
		return ((DataTypeDecl) getParent().Define_lookup(this, null, name)).getType();
	}

	@Override
	public String toString() {
		return getName();
	}
}
