/*
 * A field node with three fixed child slots. Its constructor fills slots 1 and 2 after the
 * superclass constructor runs, and its copy methods deep-copy every non-null slot.
 */
package abs.frontend.ast;

/**
 * A field of a class: its Access, its annotations and an optional initializer.
 */
public class FieldDecl extends TypedVarOrFieldDecl implements Cloneable {

	public FieldDecl(String name, Access access, List<Annotation> annotations, Opt<PureExp> initializer) {
		super(name, access);
		setChild(annotations, 1);
		setChild(initializer, 2);
	}

	/**
	 * Three slots: the Access at 0, the annotations at 1 and the initializer at 2.
	 */
	@Override
	public void init$Children() {
		// Runs from ASTNode's constructor, before any constructor here stores a child, so the
		// three slots exist by the time they are set.
		children = new ASTNode[3];
	}

	@Override
	protected int numChildren() {
		// Fixed at three, so getNumChild counts all three slots even when one of them is null.
		return 3;
	}

	@SuppressWarnings("unchecked")
	@Override
	@ASTNodeAnnotation.Child(name = "Annotation")
	public List<Annotation> getAnnotations() {
		return (List<Annotation>) getChild(1);
	}

	@Deprecated
	@Override
	public FieldDecl fullCopy() {
		return treeCopyNoTransform();
	}

	@Override
	public FieldDecl treeCopyNoTransform() {
		FieldDecl tree = (FieldDecl) copy();
		for (int i = 0; i < children.length; ++i) {
			if (children[i] != null) {
				tree.setChild(children[i].treeCopyNoTransform(), i);
			}
		}
		return tree;
	}

	@Override
	public FieldDecl treeCopy() {
		doFullTraversal();
		return treeCopyNoTransform();
	}
}
