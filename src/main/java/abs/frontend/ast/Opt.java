/*
 * An optional child: no slots when empty, otherwise the child in slot 0.
 */
package abs.frontend.ast;

/**
 * A node with zero or one child.
 */
public class Opt<T extends ASTNode> extends ASTNode {

	public Opt() {
		super();
	}

	public Opt(T child) {
		setChild(child, 0);
	}
}
