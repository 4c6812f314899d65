/*
 * A type that names a data type declaration by its qualified name, so two instances for one
 * declaration are equal.
 */
package abs.frontend.typechecker;

import abs.frontend.ast.DataTypeDecl;

/**
 * The type of a data type declaration.
 */
public class DataTypeType extends Type {

	private final DataTypeDecl decl;

	public DataTypeType(DataTypeDecl decl) {
		this.decl = decl;
	}

	@Override
	public String getQualifiedName() {
		return decl.getQualifiedName();
	}
}
