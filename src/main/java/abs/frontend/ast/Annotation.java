/*
 * An annotation node whose only child, in slot 0, is the Access that names its type; getType
 * resolves through that Access.
 */
package abs.frontend.ast;

import abs.frontend.typechecker.Type;

/**
 * An annotation, typed by the type that its Access names.
 */
public class Annotation extends ASTNode implements Cloneable {

	public Annotation(Access access) {
		setChild(access, 0);
	}

	@ASTNodeAnnotation.Child(name = "Access")
	public Access getAccess() {
		return (Access) getChild(0);
	}

	public Type getType() {
		return getAccess().getType();
	}
}
