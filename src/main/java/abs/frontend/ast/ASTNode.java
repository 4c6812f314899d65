/*
 * Holds each node's children in a growable array, plus its parent link, and applies rewrites
 * lazily. getChild replaces a child by its rewritten form once and marks it final, while the
 * NoTransform accessors, dumpTree and is$Equal see the tree as stored. Copies come in shallow,
 * deep-as-stored and deep-after-rewrites forms. Model queries and lookups climb parent links until
 * some node answers them, so most attributes need the node to be attached under a Model. One
 * ASTNode$State is shared by every node.
 */
package abs.frontend.ast;

import abs.frontend.analyser.SemanticConditionList;
import abs.frontend.treecopy.ParseTreeCopyHelper;
import abs.frontend.typechecker.KindedName;

import java.io.PrintStream;
import java.util.Arrays;

/**
 * Root of all syntax-tree nodes: child slots, rewrites, copies and the plumbing of inherited
 * attributes.
 */
public class ASTNode implements Cloneable {

	/** When true, each rewrite is reported on standard error. */
	public static boolean debugRewrites = false;

	/**
	 * Static, so every tree in the program shares one rewrite counter.
	 */
	private static final ASTNode$State state = new ASTNode$State();

	protected ASTNode parent;

	protected ASTNode[] children;

	/** Set once getChild has handed this node out with all its rewrites applied. */
	protected boolean is$Final;

	public ASTNode() {
		init$Children();
	}

	/**
	 * Leaves the child array unset; setChild creates it.
	 */
	public void init$Children() {
	}

	public final ASTNode$State state() {
		return state;
	}

	public ASTNode getParent() {
		return parent;
	}

	public boolean is$Final() {
		return is$Final;
	}

	/**
	 * Retrieves child i with its rewrites applied. The rewritten node takes the child's slot.
	 */
	public ASTNode getChild(int i) {
		ASTNode node = getChildNoTransform(i);
		// A null slot, or a node already handed out, is returned as it is, so each child is
		// rewritten at most once.
		if (node == null || node.is$Final) {
			return node;
		}
		// The loop ends when rewriteTo returns the node itself; the base class never rewrites, so
		// a plain node is just marked final.
		while (node.mayHaveRewrite()) {
			ASTNode next = node.rewriteTo();
			if (next == node) {
				break;
			}
			// The new node is put in place first, so its own rewrite can reach the tree.
			setChild(next, i);
			state().rewritten();
			node = next;
		}
		node.is$Final = true;
		return node;
	}

	public ASTNode getChildNoTransform(int i) {
		return children[i];
	}

	/**
	 * Puts node into slot i, growing the child array when needed. A null child is allowed.
	 */
	public void setChild(ASTNode node, int i) {
		if (children == null) {
			// The array grows only to i + 1: setting slot 3 of a one-slot array gives four slots,
			// with slots 1 and 2 left null.
			children = new ASTNode[i + 1];
		} else if (i >= children.length) {
			children = Arrays.copyOf(children, i + 1);
		}
		children[i] = node;
		if (node != null) {
			node.parent = this;
		}
	}

	public int getNumChild() {
		return numChildren();
	}

	protected int numChildren() {
		// Null slots are counted, so callers must skip null children, as the traversals here do.
		return children == null ? 0 : children.length;
	}

	public boolean mayHaveRewrite() {
		return false;
	}

	public ASTNode rewriteTo() {
		return this;
	}

	protected void debugRewrite(String info) {
		if (debugRewrites) {
			System.err.println(info);
		}
	}

	/**
	 * Reaches every descendant through getChild, so that all rewrites are applied.
	 */
	public void doFullTraversal() {
		for (int i = 0; i < getNumChild(); i++) {
			ASTNode child = getChild(i);
			if (child != null) {
				child.doFullTraversal();
			}
		}
	}

	// Nothing is cached at this level.
	public void flushAttrCache() {
	}

	public void flushCollectionCache() {
	}

	public void flushRewriteCache() {
	}

	@Override
	public ASTNode clone() throws CloneNotSupportedException {
		return (ASTNode) super.clone();
	}

	public ASTNode copy() {
		try {
			ASTNode node = clone();
			// The clone keeps the original's children but gets its own array, so setChild on the
			// clone does not alter the original; the shared children still name the original as
			// their parent.
			node.parent = null;
			if (children != null)
				node.children = children.clone();
			return node;
		} catch (CloneNotSupportedException e) {
			throw new Error("Error: clone not supported for " + getClass().getName());
		}
	}

	@Deprecated
	public ASTNode fullCopy() {
		return treeCopyNoTransform();
	}

	public ASTNode treeCopyNoTransform() {
		// Each stored child, unrewritten, is copied recursively and then reparented to the copy
		// through setChild.
		ASTNode tree = copy();
		if (children != null) {
			for (int i = 0; i < children.length; ++i) {
				if (children[i] != null) {
					tree.setChild(children[i].treeCopyNoTransform(), i);
				}
			}
		}
		return tree;
	}

	public ASTNode treeCopy() {
		// Traversing first applies all rewrites, so the copy holds the rewritten tree.
		doFullTraversal();
		return treeCopyNoTransform();
	}

	public ASTNode parseTreeCopy() {
		return ParseTreeCopyHelper.parseTreeCopy(this);
	}

	/**
	 * True for a node of the same class whose children are pairwise equal.
	 */
	protected boolean is$Equal(ASTNode other) {
		if (getClass() != other.getClass() || getNumChild() != other.getNumChild()) {
			return false;
		}
		for (int i = 0; i < getNumChild(); i++) {
			// Children are read without rewriting, and a null slot equals only a null slot.
			ASTNode a = getChildNoTransform(i), b = other.getChildNoTransform(i);
			if (a == null ? b != null : b == null || !a.is$Equal(b)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Prints this node on a line of its own and its children one level deeper.
	 */
	public void dumpTree(String indent, PrintStream pStream) {
		pStream.println(indent + toString());
		for (int i = 0; i < getNumChild(); i++) {
			ASTNode node = getChildNoTransform(i);
			if (node != null) {
				node.dumpTree(indent + "  ", pStream);
			}
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

	public Model getModel() {
		// Climbs parents until the Model answers; a node with no Model above it reaches a null
		// parent and throws.
		return getParent().getModel();
	}

	/**
	 * A node that cannot define lookup hands the question to its parent; the Model answers it.
	 */
	public Decl Define_lookup(ASTNode _callerNode, ASTNode _childNode, KindedName name) {
		// Each step passes itself as the caller and passes the node it heard from as the child.
		return getParent().Define_lookup(this, _callerNode, name);
	}

	public void typeCheck(SemanticConditionList e) {
		for (int i = 0; i < getNumChild(); i++) {
			// Children are fetched through getChild, so their rewrites are applied before they are
			// checked.
			ASTNode child = getChild(i);
			if (child != null) {
				child.typeCheck(e);
			}
		}
	}
}
