/*
 * Represents the wildcard pattern, which has no children, so every code generator emits its own
 * wildcard form: "_" for Erlang and the pretty printer, a new AnyPattern object for both Java
 * generators, "'_ " for Maude and a quoted "_" for Prolog, while the outline printer emits
 * nothing. Pattern analysis sees no free or bound pattern variables, and its type is the shared
 * AnyType.INSTANCE. These three attributes follow the same guarded caching as the other nodes: a
 * per-attribute visited count detects cycles, values are stored only for a final node when no
 * boundary was crossed, and flushAttrCache resets them.
 */
package abs.frontend.ast;

import abs.backend.common.CodeStream;
import abs.backend.erlang.Vars;
import abs.backend.java.lib.expr.AnyPattern;
import abs.backend.prolog.PrologBackend;
import abs.backend.prolog.ReachabilityInformation;
import abs.frontend.tests.ABSFormatter;
import abs.frontend.treecopy.ParseTreeCopyHelper;
import abs.frontend.typechecker.AnyType;
import abs.frontend.typechecker.Type;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Collections;

/**
 * An "underscore" is a pattern which matches any value of any type without
 * introducing a variable.
 */
public class UnderscorePattern extends Pattern implements Cloneable {

	@Override
	public void generateErlangCode(CodeStream prePattern, CodeStream ecs, Vars vars) {
		ecs.print("_");
	}

	public void generateJava(PrintStream stream) {
		// Prints a constructor call that uses AnyPattern's fully qualified class name, so the
		// generated Java does not depend on an import.
		stream.print("new " + AnyPattern.class.getName() + "()");
	}

	public void generateJavaDynamic(PrintStream stream) {
		// The dynamic Java generator emits exactly the same expression as generateJava.
		stream.print("new " + AnyPattern.class.getName() + "()");
   }

	@Override
   public void generateMaude(PrintStream stream) {
      stream.print("'_ ");
   }

   @Override
	public void doOutlinePrint(PrintWriter stream, String prefix) {
      // The wildcard adds nothing to the outline.
      return;
	}

	@Override
	public void doPrettyPrint(PrintWriter stream, ABSFormatter formatter) {
		stream.print("_");
	}

	@Override
	public void generateProlog(PrintStream stream, ReachabilityInformation reachInfo) {
		// The underscore goes through PrologBackend.quote instead of being printed raw.
		stream.print(PrologBackend.quote("_"));
	}

	@Override
	public UnderscorePattern parseTreeCopy() {
		return ParseTreeCopyHelper.parseTreeCopy(this);
	}

	/**
	 * The body is empty because there are no children, so the children array is not allocated
	 * here.
	 */
	public void init$Children() {
	}

	protected int numChildren() {
		return 0;
	}

	public boolean mayHaveRewrite() {
		return false;
	}

	public void flushAttrCache() {
		super.flushAttrCache();
		// These calls reset all three attribute caches of this class, so the next query recomputes
		// them.
		getFreePatternVars_reset();
		getBoundPatternVars_reset();
		getType_reset();

	}

	public void flushCollectionCache() {
		super.flushCollectionCache();
	}

	public void flushRewriteCache() {
		super.flushRewriteCache();
	}

	@Override
	public UnderscorePattern clone() throws CloneNotSupportedException {
		return (UnderscorePattern) super.clone();
	}

	public UnderscorePattern copy() {
		try {
			// The shallow clone is detached by clearing its parent, and any children array is
			// cloned so that setChild on the copy leaves the original's array untouched.
			UnderscorePattern node = clone();
			node.parent = null;
			if (children != null) {
				node.children = children.clone();
			}
			return node;
		} catch (CloneNotSupportedException e) {
		}

		// This line is reached only if clone threw CloneNotSupportedException, which is turned
		// into an Error naming the class.
		throw new Error("Error: clone not supported for "
				+ getClass().getName());

	}

	@Deprecated
	public UnderscorePattern fullCopy() {
		// This is a deprecated alias that gives the same result as treeCopyNoTransform.
		return treeCopyNoTransform();
	}

	public UnderscorePattern treeCopyNoTransform() {
		// Starts from a detached copy and then deep-copies each non-null child into the same slot;
		// with no children array the loop is skipped.
		UnderscorePattern tree = copy();
		if (children != null) {
			for (int i = 0; i < children.length; ++i) {
				ASTNode child = children[i];
				if (child != null) {
					child = child.treeCopyNoTransform();
					tree.setChild(child, i);
				}
			}
		}
		return tree;
	}

	public UnderscorePattern treeCopy() {
		// The whole tree is traversed before the no-transform copy is taken.
		doFullTraversal();
		return treeCopyNoTransform();
	}

	protected boolean is$Equal(ASTNode other) {
		return super.is$Equal(other);
	}

	protected int getFreePatternVars_visited = -1;

	private void getFreePatternVars_reset() {
		getFreePatternVars_computed = false;

		getFreePatternVars_value = null;
		getFreePatternVars_visited = -1;
	}

	protected boolean getFreePatternVars_computed = false;

	protected java.util.List<PatternVar> getFreePatternVars_value;

	@ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
	@ASTNodeAnnotation.Source(aspect = "FreePatternVars", declaredAt = "/home/devuser/src/my_abstools/frontend/src/abs/frontend/analyser/PatternVars.jrag:10")
	public java.util.List<PatternVar> getFreePatternVars() {
		if (getFreePatternVars_computed) {
			return getFreePatternVars_value;
		}
		if (getFreePatternVars_visited == state().boundariesCrossed)
			throw new RuntimeException(
					"Circular definition of attribute Pattern.getFreePatternVars().");
		getFreePatternVars_visited = state().boundariesCrossed;

		int boundariesCrossed = state().boundariesCrossed;
		boolean isFinal = this.is$Final();
		state().enterLazyAttribute();
		// The wildcard binds nothing, and the immutable empty list means callers cannot add to the
		// cached result.
		getFreePatternVars_value = Collections.<PatternVar>emptyList();
		if (isFinal && boundariesCrossed == state().boundariesCrossed) {
			getFreePatternVars_computed = true;
		}
		state().leaveLazyAttribute();
		getFreePatternVars_visited = -1;
		return getFreePatternVars_value;
	}

	protected int getBoundPatternVars_visited = -1;

	private void getBoundPatternVars_reset() {
		getBoundPatternVars_computed = false;

		getBoundPatternVars_value = null;
		getBoundPatternVars_visited = -1;
	}

	protected boolean getBoundPatternVars_computed = false;

	protected java.util.List<PatternVarUse> getBoundPatternVars_value;

	@ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
	@ASTNodeAnnotation.Source(aspect = "FreePatternVars", declaredAt = "/home/devuser/src/my_abstools/frontend/src/abs/frontend/analyser/PatternVars.jrag:28")
	public java.util.List<PatternVarUse> getBoundPatternVars() {
		if (getBoundPatternVars_computed) {
			return getBoundPatternVars_value;
		}
		if (getBoundPatternVars_visited == state().boundariesCrossed)
			throw new RuntimeException(
					"Circular definition of attribute Pattern.getBoundPatternVars().");
		getBoundPatternVars_visited = state().boundariesCrossed;

		int boundariesCrossed = state().boundariesCrossed;
		boolean isFinal = this.is$Final();
		state().enterLazyAttribute();
		// The wildcard also refers to no bound variables, so this is an immutable empty list as
		// well.
		getBoundPatternVars_value = Collections.<PatternVarUse>emptyList();
		if (isFinal && boundariesCrossed == state().boundariesCrossed) {
			getBoundPatternVars_computed = true;
		}
		state().leaveLazyAttribute();
		getBoundPatternVars_visited = -1;
		return getBoundPatternVars_value;
	}

	protected int getType_visited = -1;

	private void getType_reset() {
		getType_computed = false;

		getType_value = null;
		getType_visited = -1;
	}

	protected boolean getType_computed = false;

	protected Type getType_value;

	@ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
	@ASTNodeAnnotation.Source(aspect = "Typing", declaredAt = "/home/devuser/src/my_abstools/frontend/src/abs/frontend/typechecker/Typing.jrag:290")
	public Type getType() {
		if (getType_computed) {
			return getType_value;
		}
		if (getType_visited == state().boundariesCrossed)
			throw new RuntimeException(
					"Circular definition of attribute Pattern.getType().");
		getType_visited = state().boundariesCrossed;

		int boundariesCrossed = state().boundariesCrossed;
		boolean isFinal = this.is$Final();
		state().enterLazyAttribute();
		// Any value matches, so the type is the single shared AnyType instance and not a new
		// object.
		getType_value = AnyType.INSTANCE;
		if (isFinal && boundariesCrossed == state().boundariesCrossed) {
			getType_computed = true;
		}
		state().leaveLazyAttribute();
		getType_visited = -1;
		return getType_value;
	}

	public ASTNode rewriteTo() {
		return super.rewriteTo();
	}

}
