/*
 * Base of types, identified by qualified name: equality, hashing, printing and the Int and Rat
 * tests all go through getQualifiedName.
 */
package abs.frontend.typechecker;

/**
 * A type. Two types are equal when their qualified names are.
 */
public abstract class Type {

	public abstract String getQualifiedName();

	public boolean isIntType() {
		// True for the DataTypeType of DataTypeDecl("ABS.StdLib", "Int"), which the Model
		// declares.
		return getQualifiedName().equals("ABS.StdLib.Int");
	}

	/** Int or Rat. */
	public boolean isNumericType() {
		return isIntType() || getQualifiedName().equals("ABS.StdLib.Rat");
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Type && ((Type) o).getQualifiedName().equals(getQualifiedName());
	}

	@Override
	public int hashCode() {
		return getQualifiedName().hashCode();
	}

	@Override
	public String toString() {
		return getQualifiedName();
	}
}
