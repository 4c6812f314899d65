/*
 * A data type named by module and name. Its qualified name, for example ABS.StdLib.Int, is what
 * Type compares.
 */
package abs.frontend.ast;

import abs.frontend.typechecker.DataTypeType;
import abs.frontend.typechecker.Type;

/**
 * A data type, declared in a module.
 */
public class DataTypeDecl extends Decl implements Cloneable {

	protected String tokenString_Module;

	public DataTypeDecl(String module, String name) {
		tokenString_Module = module;
		tokenString_Name = name;
	}

	public String getQualifiedName() {
		return tokenString_Module + "." + getName();
	}

	public Type getType() {
		// A new DataTypeType is made on each call; equality by qualified name makes them
		// interchangeable.
		return new DataTypeType(this);
	}
}
