/*
 * Serves as the abstract base for an expression with one PureExp operand held at child index 0.
 * The KeY-ABS and Maude generators wrap the operand's output in a prefix operator string that each
 * subclass supplies. The type, free variables, field-use information and random count are all
 * taken from the operand alone. getFreeVars and getType each keep a single cached value, and
 * getFields keeps one value per argument. Values are stored only when the node is final and no
 * boundary is crossed while they are computed, and flushAttrCache clears all three caches.
 */
package abs.frontend.ast;

import abs.backend.common.CodeStream;
import abs.frontend.treecopy.ParseTreeCopyHelper;
import abs.frontend.typechecker.Type;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Parent of all unary expressions.
 */
public abstract class Unary extends PureExp implements Cloneable {

	@Override
	public void generateKeyAbs(CodeStream stream, String prefix) {
		// Given a prefix string op and an operand x, the output is op(x), with the operand written
		// inside the parentheses.
		stream.print(keyPrefixOperator() + "(");
		getOperand().generateKeyAbs(stream, prefix);
		stream.print(")");
	}

	public void generateMaude(PrintStream stream) {
		// The operator is written as a quoted string; with operator op and operand x the text is
		// "op"( x ) followed by a trailing space.
		stream.print("\"" + maudePrefixOperator() + "\"( ");
		getOperand().generateMaude(stream);
		stream.print(") ");
	}

	@Override
	public int numberOfRandom(Set<String> visitedFunctions) {
		// A unary expression adds no random calls of its own, so the count comes from the operand,
		// and the same visited-function set is passed down.
		return getOperand().numberOfRandom(visitedFunctions);
	}
	
	public Unary parseTreeCopy() {
		return ParseTreeCopyHelper.parseTreeCopy(this);
	}

	public Unary() {
		super();

	}

	/**
	 * Initializes the child array to the correct size.
	 */
	public void init$Children() {

		// There is one slot, index 0, for the operand, and this must agree with numChildren.
		children = new ASTNode[1];
	}

	public Unary(PureExp operand) {
		setChild(operand, 0);
	}

	protected int numChildren() {
		return 1;
	}

	public boolean mayHaveRewrite() {
		return false;
	}

	public void flushAttrCache() {
		super.flushAttrCache();
		// These three resets discard the cached free vars, per-argument field info and type, so
		// they are recomputed after the tree changes.
		getFreeVars_reset();
		getFields_FieldUseInfo_reset();
		getType_reset();

	}

	public void flushCollectionCache() {
		super.flushCollectionCache();
	}

	public void flushRewriteCache() {
		super.flushRewriteCache();
	}

	@Override
	public Unary clone() throws CloneNotSupportedException {
		return (Unary) super.clone();
	}

	@SuppressWarnings({ "unchecked", "cast" })
	@Deprecated
	public abstract Unary fullCopy();

	public abstract Unary treeCopyNoTransform();

	public abstract Unary treeCopy();

	/**
	 * Setter for field Operand.
	 */
	public void setOperand(PureExp node) {
		setChild(node, 0);
	}

	/**
	 * Getter for field Operand.
	 */
	@ASTNodeAnnotation.Child(name = "Operand")
	public PureExp getOperand() {
		return (PureExp) getChild(0);
	}

	/**
	 * Retrieves the child without triggering rewrites.
	 */
	public PureExp getOperandNoTransform() {
		return (PureExp) getChildNoTransform(0);
	}

	@ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
	@ASTNodeAnnotation.Source(aspect = "GenerateKeyAbs", declaredAt = "/home/devuser/src/my_abstools/frontend/src/abs/backend/keyabs/GenerateKeyAbs.jadd:45")
	public abstract String keyPrefixOperator();

	@ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
	@ASTNodeAnnotation.Source(aspect = "GenerateMaude", declaredAt = "/home/devuser/src/my_abstools/frontend/src/abs/backend/maude/GenerateMaude.jadd:329")
	public abstract String maudePrefixOperator();

	/**
	 * Holds the boundary count while getFreeVars is running; -1 means it is idle.
	 */
	protected int getFreeVars_visited = -1;

	private void getFreeVars_reset() {
		getFreeVars_computed = false;

		getFreeVars_value = null;
		getFreeVars_visited = -1;
	}

	protected boolean getFreeVars_computed = false;

	protected Set<String> getFreeVars_value;

	@ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
	@ASTNodeAnnotation.Source(aspect = "VarUsage", declaredAt = "/home/devuser/src/my_abstools/frontend/src/abs/frontend/analyser/FreeVars.jrag:6")
	public Set<String> getFreeVars() {
		if (getFreeVars_computed) {
			return getFreeVars_value;
		}
		if (getFreeVars_visited == state().boundariesCrossed)
			throw new RuntimeException(
					"Circular definition of attribute Exp.getFreeVars().");
		getFreeVars_visited = state().boundariesCrossed;

		int boundariesCrossed = state().boundariesCrossed;
		boolean isFinal = this.is$Final();
		state().enterLazyAttribute();
		getFreeVars_value = getFreeVars_compute();
		// The set is kept only when the node is final and evaluation crossed no boundary;
		// otherwise it is returned but rebuilt on the next call.
		if (isFinal && boundariesCrossed == state().boundariesCrossed) {
			getFreeVars_computed = true;
		}
		state().leaveLazyAttribute();
		getFreeVars_visited = -1;
		return getFreeVars_value;
	}

	private Set<String> getFreeVars_compute() {
		// A fresh HashSet is filled from the operand's set, so the set returned here is a
		// different object from the operand's result.
		HashSet<String> res = new HashSet<String>();
		res.addAll(getOperand().getFreeVars());
		return res;
	}

	/**
	 * Records, for each FieldUseInfo argument, the boundary count of a getFields call in progress,
	 * which detects cycles separately for each argument.
	 */
	protected Map getFields_FieldUseInfo_visited;

	/**
	 * Caches results keyed by the FieldUseInfo argument; it is null until first use and is cleared
	 * by flushAttrCache.
	 */
	protected Map getFields_FieldUseInfo_values;

	private void getFields_FieldUseInfo_reset() {
		getFields_FieldUseInfo_values = null;
		getFields_FieldUseInfo_visited = null;
	}

	@ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
	@ASTNodeAnnotation.Source(aspect = "FieldUsage", declaredAt = "/home/devuser/src/my_abstools/frontend/src/abs/frontend/typechecker/FieldAccesses.jrag:79")
	public FieldUseInfo getFields(FieldUseInfo fui) {
		if (getFields_FieldUseInfo_visited == null)
			getFields_FieldUseInfo_visited = new java.util.HashMap(4);
		if (getFields_FieldUseInfo_values == null)
			getFields_FieldUseInfo_values = new HashMap(4);
		// A cached result exists only for arguments the map treats as equal keys and only after an
		// earlier final evaluation.
		if (getFields_FieldUseInfo_values.containsKey(fui)) {
			return (FieldUseInfo) getFields_FieldUseInfo_values
					.get(fui);
		}
		if (Integer.valueOf(state().boundariesCrossed).equals(
				getFields_FieldUseInfo_visited.get(fui)))
			throw new RuntimeException(
					"Circular definition of attribute PureExp.getFields(FieldUseInfo).");
		getFields_FieldUseInfo_visited.put(fui,
				state().boundariesCrossed);
		int boundariesCrossed = state().boundariesCrossed;
		boolean isFinal = this.is$Final();
		state().enterLazyAttribute();
		FieldUseInfo getFields_FieldUseInfo_value = getFields_compute(fui);
		// Only final evaluations with no boundary crossing are stored for this argument.
		if (isFinal && boundariesCrossed == state().boundariesCrossed) {
			getFields_FieldUseInfo_values.put(fui,
					getFields_FieldUseInfo_value);
		}
		state().leaveLazyAttribute();
		// The visited entry is removed so that the same argument can be requested again later
		// without being flagged as circular.
		getFields_FieldUseInfo_visited.remove(fui);
		return getFields_FieldUseInfo_value;
	}

	private FieldUseInfo getFields_compute(FieldUseInfo fui) {
		// Merges the operand's field uses into the given info and wraps the result in a new
		// FieldUseInfo.
		return new FieldUseInfo(fui.merge(getOperand()));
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
	@ASTNodeAnnotation.Source(aspect = "Typing", declaredAt = "/home/devuser/src/my_abstools/frontend/src/abs/frontend/typechecker/Typing.jrag:120")
	public Type getType() {
		if (getType_computed) {
			return getType_value;
		}
		if (getType_visited == state().boundariesCrossed)
			throw new RuntimeException(
					"Circular definition of attribute Exp.getType().");
		getType_visited = state().boundariesCrossed;

		int boundariesCrossed = state().boundariesCrossed;
		boolean isFinal = this.is$Final();
		state().enterLazyAttribute();
		// The operand's type becomes the expression's type unchanged, for example an Int operand
		// yields Int.
		getType_value = getOperand().getType();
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
