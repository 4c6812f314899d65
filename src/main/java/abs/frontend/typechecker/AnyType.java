/*
 * A single shared type named Any; the private constructor keeps INSTANCE the only one.
 */
package abs.frontend.typechecker;

/**
 * The type of a pattern that matches a value of any type.
 */
public class AnyType extends Type {

	public static final AnyType INSTANCE = new AnyType();

	private AnyType() {
	}

	@Override
	public String getQualifiedName() {
		return "Any";
	}
}
