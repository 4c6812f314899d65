package abs.frontend.ast;

import abs.backend.common.CodeStream;
import abs.backend.erlang.Vars;
import abs.backend.prolog.ReachabilityInformation;
import abs.frontend.tests.ABSFormatter;
import abs.frontend.treecopy.ParseTreeCopyHelper;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ModMultExp extends MultExp implements Cloneable {
    @Override
    public void generateErlangCode(CodeStream ecs, Vars vars) {
        // Erlang's rem is used only when both sides are int. If either side is not int, the whole
        // expression goes to rationals:rrem. For example, int operands 7 and 3 produce "(7 rem 3)
        // ".
        if (getLeft().getType().isIntType() && getRight().getType().isIntType()) {
            ecs.print("(");
            getLeft().generateErlangCode(ecs, vars);
            ecs.print(" rem ");
            getRight().generateErlangCode(ecs, vars);
            ecs.print(") ");
        } else {
            // The leading and trailing spaces separate the emitted call from neighbouring tokens.
            ecs.print(" rationals:rrem(");
            getLeft().generateErlangCode(ecs, vars);
            ecs.print(",");
            getRight().generateErlangCode(ecs, vars);
            ecs.print(") ");
        }
    }
    @Override
    public void generateJava(PrintStream stream) {
        getLeft().generateJava(stream);
        // The Java backends emit a method call on the left value with the right value as argument,
        // e.g. "a.mod(b)".
        stream.print(".mod(");
        getRight().generateJava(stream);
        stream.print(")");
    }
    @Override
    public void generateJavaDynamic(PrintStream stream) {
        getLeft().generateJavaDynamic(stream);
        stream.print(".mod(");
        getRight().generateJavaDynamic(stream);
        stream.print(")");
    }

	/**
	 * The outline output prints nothing for this operator.
	 */
	@Override
	public void doOutlinePrintOperator(PrintWriter stream, String indent) {
	}
	
    @Override
    public void doPrettyPrintOperator(PrintWriter stream, ABSFormatter formatter) {
        // Only the operator symbol is printed here. This node adds no spacing around it.
        stream.print("%");
    }

    @Override
    public void generateProlog(PrintStream s, ReachabilityInformation reachInfo) {
        // Prolog output uses the prefix form mod(Left,Right), with the left operand first.
        s.print("mod(");
        getLeft().generateProlog(s, reachInfo);
        s.print(",");
        getRight().generateProlog(s, reachInfo);
        s.print(")");
    }

    @Override
    public void dumpTree(String indent, PrintStream pStream) {
        pStream.print("(");
        getLeft().dumpTree(indent, pStream);
        pStream.print(" % ");
        getRight().dumpTree(indent, pStream);
        pStream.print(")");
    }

    @Override
    public ModMultExp parseTreeCopy() {
        return ParseTreeCopyHelper.parseTreeCopy(this);
    }

    public ModMultExp() {
        super();
    }
    /**
     * Initializes the child array to the correct size.
     * @apilevel internal
     * @ast method
     */
    @Override
    public void init$Children() {
        // Two child slots are used: left at index 0 and right at index 1. The constructor, setters
        // and getters all rely on these indices.
        children = new ASTNode[2];
    }
    public ModMultExp(PureExp left, PureExp right) {
        setChild(left, 0);
        setChild(right, 1);
    }
    /** 
     * @apilevel low-level
     */
    @Override
    protected int numChildren() {
        return 2;
    }
    /**
     * @apilevel internal
     */
    @Override
    public boolean mayHaveRewrite() {
        // There are no rewrite rules for this node, and rewriteTo only delegates to the
        // superclass. Keep this false unless a rule is added there.
        return false;
    }
    /** @apilevel internal */
    @Override
    public void flushAttrCache() {
        super.flushAttrCache();
    }
    /** @apilevel internal */
    @Override
    public void flushCollectionCache() {
        super.flushCollectionCache();
    }
    /** @apilevel internal */
    @Override
    public void flushRewriteCache() {
        super.flushRewriteCache();
    }
    /**
     * @apilevel internal
     */
    @SuppressWarnings({"unchecked", "cast"})
    @Override
     public ModMultExp clone() throws CloneNotSupportedException {
        return (ModMultExp) super.clone();
    }
    /**
     * @apilevel internal
     */
    @SuppressWarnings({"unchecked", "cast"})
    @Override
    public ModMultExp copy() {
        try {
            ModMultExp node = clone();
            // The copy is detached from any parent. Its child array is a new array holding the
            // same child nodes until treeCopyNoTransform replaces each non-null entry with a deep
            // copy.
            node.parent = null;
            if (children != null)
                node.children = children.clone();
            return node;
        } catch (CloneNotSupportedException e) {
            throw new Error("Error: clone not supported for " +
                    getClass().getName());
        }
    }
    /**
     * Create a deep copy of the AST subtree at this node.
     * The copy is dangling, i.e. has no parent.
     * @return dangling copy of the subtree at this node
     * @apilevel low-level
     * @deprecated Please use treeCopy or treeCopyNoTransform instead
     */
    @Override
    @Deprecated
    public ModMultExp fullCopy() {
        return treeCopyNoTransform();
    }
    /** 
     * Create a deep copy of the AST subtree at this node.
     * The copy is dangling, i.e. has no parent.
     * @return dangling copy of the subtree at this node
     * @apilevel low-level
     */
    @SuppressWarnings({"unchecked", "cast"})
    @Override
    public ModMultExp treeCopyNoTransform() {
        ModMultExp tree = copy();
        if (children != null) {
            for (int i = 0; i < children.length; ++i) {
                ASTNode child = children[i];
                // Null slots are left empty in the copy rather than copied.
                if(child != null) {
                    child = child.treeCopyNoTransform();
                    tree.setChild(child, i);
                }
            }
        }
        return tree;
    }
    /** 
     * Create a deep copy of the AST subtree at this node.
     * The subtree of this node is traversed to trigger rewrites before copy.
     * The copy is dangling, i.e. has no parent.
     * @return dangling copy of the subtree at this node
     * @apilevel low-level
     */
    @SuppressWarnings({"unchecked", "cast"})
    @Override
    public ModMultExp treeCopy() {
        // Rewrites in the subtree are triggered first, so the copy reflects rewritten operands.
        doFullTraversal();
        return treeCopyNoTransform();
    }
    @Override
    protected boolean is$Equal(ASTNode other) {
        return super.is$Equal(other); 
    }

    /**
     * Replaces the Left child.
     * @param node The new node to replace the Left child.
     * @apilevel high-level
     */
    @Override
    public void setLeft(PureExp node) {
        setChild(node, 0);
    }
    /**
     * Retrieves the Left child.
     * @return The current node used as the Left child.
     * @apilevel high-level
     */
    @Override
    @ASTNodeAnnotation.Child(name="Left")
    public PureExp getLeft() {
        return (PureExp) getChild(0);
    }
    /**
     * Retrieves the Left child.
     * <p><em>This method does not invoke AST transformations.</em></p>
     * @return The current node used as the Left child.
     * @apilevel low-level
     */
    @Override
    public PureExp getLeftNoTransform() {
        return (PureExp) getChildNoTransform(0);
    }
    /**
     * Replaces the Right child.
     * @param node The new node to replace the Right child.
     * @apilevel high-level
     */
    @Override
    public void setRight(PureExp node) {
        setChild(node, 1);
    }
    /**
     * Retrieves the Right child.
     * @return The current node used as the Right child.
     * @apilevel high-level
     */
    @Override
    @ASTNodeAnnotation.Child(name="Right")
    public PureExp getRight() {
        return (PureExp) getChild(1);
    }
    /**
     * Retrieves the Right child.
     * <p><em>This method does not invoke AST transformations.</em></p>
     * @return The current node used as the Right child.
     * @apilevel low-level
     */
    @Override
    public PureExp getRightNoTransform() {
        return (PureExp) getChildNoTransform(1);
    }
    /**
     * @apilevel internal
     */
    protected int keyInfixOperator_visited = -1;
    /**
     * @apilevel internal
     */
    @Override
    @ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
    @ASTNodeAnnotation.Source(aspect="GenerateKeyAbs",declaredAt="/home/jdoe/src/my_abstools/frontend/src/abs/backend/keyabs/GenerateKeyAbs.jadd:54")
    public String keyInfixOperator() {
        // While evaluation runs, the visited field holds the current boundary count. Re-entry at
        // the same count throws as a circular definition, and the reset to -1 allows later calls.
        if(keyInfixOperator_visited == state().boundariesCrossed)
            throw new RuntimeException("Circular definition of attribute Binary.keyInfixOperator().");
        keyInfixOperator_visited = state().boundariesCrossed;
        String keyInfixOperator_value = "%";

        keyInfixOperator_visited = -1;
        return keyInfixOperator_value;
    }
    /**
     * @apilevel internal
     */
    protected int maudeInfixOperator_visited = -1;
    /**
     * @apilevel internal
     */
    @Override
    @ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
    @ASTNodeAnnotation.Source(aspect="GenerateMaude",declaredAt="/home/jdoe/src/my_abstools/frontend/src/abs/backend/maude/GenerateMaude.jadd:341")
    public String maudeInfixOperator() {
        if(maudeInfixOperator_visited == state().boundariesCrossed)
            throw new RuntimeException("Circular definition of attribute Binary.maudeInfixOperator().");
        maudeInfixOperator_visited = state().boundariesCrossed;
        // Maude output uses the same "%" symbol as the KeY output and the pretty printer.
        String maudeInfixOperator_value = "%";

        maudeInfixOperator_visited = -1;
        return maudeInfixOperator_value;
    }
    @Override
    public ASTNode rewriteTo() {
        return super.rewriteTo();
    }
}
