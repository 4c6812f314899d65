/*
 * Deep-copies a tree as stored, with no rewrites applied; the cast holds because copy clones the
 * node's own class.
 */
package abs.frontend.treecopy;

import abs.frontend.ast.ASTNode;

public class ParseTreeCopyHelper {

	/**
	 * A detached deep copy of the tree as it was built: no rewrite is applied.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends ASTNode> T parseTreeCopy(T node) {
		return (T) node.treeCopyNoTransform();
	}
}
