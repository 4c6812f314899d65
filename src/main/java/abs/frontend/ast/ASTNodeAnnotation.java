/*
 * Marker annotations for tree classes. Child and Token name a getter's child or token, Attribute
 * gives SYN or INH, and Source records where an attribute is declared.
 */
package abs.frontend.ast;

/**
 * Annotations that mark the children, tokens and attributes of tree classes.
 */
public class ASTNodeAnnotation {

	public @interface Child {
		String name();
	}

	public @interface Token {
		String name();
	}

	public @interface Attribute {
		Kind kind();
	}

	/** Where an attribute is declared. */
	public @interface Source {
		String aspect();

		String declaredAt();
	}

	/** Synthesized or inherited attribute. */
	public enum Kind {
		SYN, INH
	}
}
