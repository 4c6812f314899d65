/*
 * Models a named declaration whose only child, at index 0, is the Access that spells out its
 * declared type. getType reads the type straight from that Access, isFinal scans the annotations
 * that each subclass supplies, and lookup hands name resolution up to the parent node. Each
 * attribute records the current state().boundariesCrossed in a visited field while it is running,
 * so a re-entrant call at the same count is reported as a circular definition. Only isFinal stores
 * its result, and only when the node is final and no boundary was crossed while it was computed.
 */
package abs.frontend.ast;

import abs.frontend.treecopy.ParseTreeCopyHelper;
import abs.frontend.typechecker.KindedName;
import abs.frontend.typechecker.Type;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Parent of variable-like declarations that carry a type access.
 */
public abstract class TypedVarOrFieldDecl extends VarOrFieldDecl implements
		Cloneable {

	/**
	 * Subclasses supply the annotation list here; isFinal_compute walks it looking for the final
	 * marker.
	 */
	abstract public List<Annotation> getAnnotations();

	@Override
	public void dumpTree(String indent, PrintStream pStream) {
		// Prints this node's own text followed by its name and access, then recurses into each
		// child with the indent two spaces deeper.
		pStream.println(indent + this.toString() + "\t\t" + getName() + " : "
				+ getAccess());
		String indent2 = indent + "  ";
		for (int i = 0; i < getNumChild(); i++) {
			// The no-transform getter is used so that dumping the tree never triggers a rewrite.
			ASTNode node = getChildNoTransform(i);
			node.dumpTree(indent2, pStream);
		}
	}
	
	protected void printInfo(PrintStream stream) {
		stream.print(getName() + " : " + getAccess());
	}

	public TypedVarOrFieldDecl parseTreeCopy() {
		return ParseTreeCopyHelper.parseTreeCopy(this);
	}

	public TypedVarOrFieldDecl() {
		super();

	}

	/**
	 * Initializes the child array to the correct size.
	 */
	public void init$Children() {

		// There is one slot, index 0, for the Access, and this must agree with numChildren.
		children = new ASTNode[1];
	}

	public TypedVarOrFieldDecl(String name, Access access) {
		// Sets the name token first, then places the access in slot 0, which getAccess and
		// getAccessNoTransform read back.
		setName(name);
		setChild(access, 0);
	}

	protected int numChildren() {
		return 1;
	}

	public boolean mayHaveRewrite() {
		return false;
	}

	public void flushAttrCache() {
		super.flushAttrCache();
		// isFinal is the only cached attribute here, because getType recomputes on every call and
		// so has nothing to reset.
		isFinal_reset();

	}

	public void flushCollectionCache() {
		super.flushCollectionCache();
	}

	public void flushRewriteCache() {
		super.flushRewriteCache();
	}

	@Override
	public TypedVarOrFieldDecl clone() throws CloneNotSupportedException {
		return (TypedVarOrFieldDecl) super.clone();
	}

	@SuppressWarnings({ "unchecked", "cast" })
	@Deprecated
	public abstract TypedVarOrFieldDecl fullCopy();

	public abstract TypedVarOrFieldDecl treeCopyNoTransform();

	public abstract TypedVarOrFieldDecl treeCopy();

	/**
	 * Setter for Name.
	 */
	public void setName(String value) {
		tokenString_Name = value;
	}

	/**
	 * Getter for Name.
	 */
	@ASTNodeAnnotation.Token(name = "Name")
	public String getName() {
		// A null token is returned as an empty string, so callers never receive null.
		return tokenString_Name != null ? tokenString_Name : "";
	}

	/**
	 * Setter for field Access.
	 */
	public void setAccess(Access node) {
		setChild(node, 0);
	}

	/**
	 * Getter for field Access.
	 */
	@ASTNodeAnnotation.Child(name = "Access")
	public Access getAccess() {
		return (Access) getChild(0);
	}

	/**
	 * Retrieves the child without triggering rewrites.
	 */
	public Access getAccessNoTransform() {
		return (Access) getChildNoTransform(0);
	}

	/**
	 * Holds the boundary count while getType is running; -1 means it is not in progress.
	 */
	protected int getType_visited = -1;

	@ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
	@ASTNodeAnnotation.Source(aspect = "Typing", declaredAt = "/home/devuser/src/my_abstools/frontend/src/abs/frontend/typechecker/Typing.jrag:102")
	public Type getType() {
		// Reaching this point again at the same boundary count means the type depends on itself.
		if (getType_visited == state().boundariesCrossed)
			throw new RuntimeException(
					"Circular definition of attribute VarOrFieldDecl.getType().");
		getType_visited = state().boundariesCrossed;

		// The result is not cached, so each call asks the Access again.
		Type getType_value = getAccess().getType();
		getType_visited = -1;
		return getType_value;
	}

	protected int isFinal_visited = -1;

	private void isFinal_reset() {
		isFinal_computed = false;

		isFinal_visited = -1;
	}

	protected boolean isFinal_computed = false;

	protected boolean isFinal_value;

	@ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
	@ASTNodeAnnotation.Source(aspect = "FinalAnnotation", declaredAt = "/home/devuser/src/my_abstools/frontend/src/abs/frontend/typechecker/ext/FinalAnnotation.jrag:3")
	public boolean isFinal() {
		if (isFinal_computed) {
			return isFinal_value;
		}
		if (isFinal_visited == state().boundariesCrossed)
			throw new RuntimeException(
					"Circular definition of attribute TypedVarOrFieldDecl.isFinal().");
		isFinal_visited = state().boundariesCrossed;

		// The count is saved before evaluation so the code can later tell whether evaluation
		// crossed a boundary.
		int boundariesCrossed = state().boundariesCrossed;
		boolean isFinal = this.is$Final();
		state().enterLazyAttribute();
		isFinal_value = isFinal_compute();
		// The result is cached only for a final node whose count is unchanged; for example, a
		// count of 0 before and 1 after leaves isFinal_computed false, and the next call
		// recomputes.
		if (isFinal && boundariesCrossed == state().boundariesCrossed) {
			isFinal_computed = true;
		}
		state().leaveLazyAttribute();
		isFinal_visited = -1;
		return isFinal_value;
	}

	/**
	 * True if one of the annotations has the type ABS.StdLib.FinalAnnotation.
	 */
	private boolean isFinal_compute() {
		// The check returns true at the first annotation whose type has exactly this qualified
		// name; an empty list gives false.
		for (Annotation a : getAnnotations()) {
			if (a.getType().getQualifiedName()
					.equals("ABS.StdLib.FinalAnnotation")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Maps each KindedName currently being looked up to its boundary count, so recursion on the
	 * same name is caught while different names can be resolved in a nested way.
	 */
	protected Map lookup_KindedName_visited;

	@ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.INH)
	@ASTNodeAnnotation.Source(aspect = "TypeResolution", declaredAt = "/home/devuser/src/my_abstools/frontend/src/abs/frontend/typechecker/TypeResolution.jrag:268")
	public Decl lookup(KindedName name) {
		if (lookup_KindedName_visited == null)
			lookup_KindedName_visited = new HashMap<>(4);
		if (Integer.valueOf(state().boundariesCrossed).equals(
				lookup_KindedName_visited.get(name)))
			throw new RuntimeException(
					"Circular definition of attribute TypedVarOrFieldDecl.lookup(KindedName).");
		lookup_KindedName_visited.put(name, state().boundariesCrossed);
		// Inherited attribute: the parent answers, with this node passed as the caller and no
		// child node.
		Decl lookup_KindedName_value = getParent().Define_lookup(this, null,
				name);
		// The entry is removed so that a later, non-nested lookup of the same name is not mistaken
		// for a cycle.
		lookup_KindedName_visited.remove(name);
		return lookup_KindedName_value;
	}

	public Decl Define_lookup(ASTNode _callerNode, ASTNode _childNode,
			KindedName name) {
		// A request that comes from the Access child is answered by this node's own lookup, which
		// goes to the parent; any other caller is forwarded upward with its identity kept.
		if (_callerNode == getAccessNoTransform()) {
			return lookup(name);
		} else {
			if (getParent() == null)
				throw new RuntimeException(
						"Trying to evaluate inherited attribute lookup in detached subtree (parent == null)");
			return getParent().Define_lookup(this, _callerNode, name);
		}
	}

	protected boolean canDefine_lookup(ASTNode _callerNode, ASTNode _childNode,
			KindedName name) {
		// Reports that this node can always answer lookup requests coming from below.
		return true;
	}

	public ASTNode rewriteTo() {
		return super.rewriteTo();
	}

}
