package abs.frontend.ast;

import abs.backend.common.CodeStream;
import abs.backend.erlang.Vars;
import abs.backend.prolog.ReachabilityInformation;
import abs.frontend.analyser.SemanticConditionList;
import abs.frontend.tests.ABSFormatter;
import abs.frontend.treecopy.ParseTreeCopyHelper;
import abs.frontend.typechecker.Type;

import java.io.PrintStream;
import java.io.PrintWriter;

public class MinusExp extends Unary implements Cloneable {
    @Override
    public void generateErlangCode(CodeStream ecs, Vars vars) {
        // Int operands use Erlang's native unary minus. Any other type goes through rationals:neg.
        // Both branches are closed by the single ")" printed after the operand, e.g. "( - X)".
        if (getOperand().getType().isIntType()) {
            ecs.print("( - ");
        } else {
            ecs.print("rationals:neg( ");
        }
        getOperand().generateErlangCode(ecs, vars);
        ecs.print(")");
    }
    @Override
    public void generateJava(PrintStream stream) {
        getOperand().generateJava(stream);
        // The Java backends emit a method call on the operand's value, e.g. "x.negate()", rather
        // than a prefix operator.
        stream.print(".negate()");
    }
    @Override
    public void generateJavaDynamic(PrintStream stream) {
        getOperand().generateJavaDynamic(stream);
        stream.print(".negate()");
    }
	@Override
	public void doOutlinePrint(PrintWriter stream, String indent) {
	}
    @Override
    public void doPrettyPrint(PrintWriter stream, ABSFormatter formatter) {
        stream.print("- ");
        getOperand().doPrettyPrint(stream, formatter);
    }

    @Override
    public void generateProlog(PrintStream s, ReachabilityInformation reachInfo) {
        s.print("-(");
        getOperand().generateProlog(s, reachInfo);
        s.print(")");
    }

    @Override
    public void dumpTree(String indent, PrintStream pStream) {
        // The dump brackets the negation as "( - operand ) " so nesting stays visible.
        pStream.print("( - ");
        getOperand().dumpTree(indent, pStream);
        pStream.print(" ) ");
    }
    @Override
    public MinusExp parseTreeCopy() {
        return ParseTreeCopyHelper.parseTreeCopy(this);
    }
    @Override
    public void typeCheck(SemanticConditionList e) {
        // The error count is recorded so the int-type assertion runs only if the operand checked
        // without new errors. This keeps one fault from being reported twice.
        int size = e.getErrorCount();
        getOperand().typeCheck(e);
        if(e.getErrorCount()==size) {
            getOperand().assertHasType(e, getModel().getIntType());
        }
    }

    public MinusExp() {
        super();
    }
    /**
     * Initializes the child array to the correct size.
     * @apilevel internal
     * @ast method
     */
    @Override
    public void init$Children() {
        // There is one child slot, with the operand at index 0, matching the constructor and
        // setOperand.
        children = new ASTNode[1];
    }
    public MinusExp(PureExp operand) {
        setChild(operand, 0);
    }
    /** 
     * @apilevel low-level
     */
    @Override
    protected int numChildren() {
        return 1;
    }
    /**
     * @apilevel internal
     */
    @Override
    public boolean mayHaveRewrite() {
        // This returns true because rewriteTo can replace this node with a folded literal.
        return true;
    }
    /** @apilevel internal */
    @Override
    public void flushAttrCache() {
        super.flushAttrCache();
        
        // getType is lazily cached, so its cache must be cleared along with the inherited
        // attribute caches.
        getType_reset();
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
     public MinusExp clone() throws CloneNotSupportedException {
        return (MinusExp) super.clone();
    }
    /**
     * @apilevel internal
     */
    @SuppressWarnings({"unchecked", "cast"})
    @Override
    public MinusExp copy() {
        try {
            MinusExp node = clone();
            // The copy is detached from any parent. Its child array is a new array holding the
            // same child nodes, so children stay shared until treeCopyNoTransform replaces them.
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
    public MinusExp fullCopy() {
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
    public MinusExp treeCopyNoTransform() {
        MinusExp tree = copy();
        if (children != null) {
            for (int i = 0; i < children.length; ++i) {
                ASTNode child = children[i];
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
    public MinusExp treeCopy() {
        // Rewrites are forced before copying, so a foldable negation is copied in its rewritten
        // form.
        doFullTraversal();
        return treeCopyNoTransform();
    }
    @Override
    protected boolean is$Equal(ASTNode other) {
        return super.is$Equal(other); 
    }

    /**
     * Replaces the Operand child.
     * @param node The new node to replace the Operand child.
     * @apilevel high-level
     */
    @Override
    public void setOperand(PureExp node) {
        setChild(node, 0);
    }
    /**
     * Retrieves the Operand child.
     * @return The current node used as the Operand child.
     * @apilevel high-level
     */
    @Override
    @ASTNodeAnnotation.Child(name="Operand")
    public PureExp getOperand() {
        return (PureExp) getChild(0);
    }
    /**
     * Retrieves the Operand child.
     * <p><em>This method does not invoke AST transformations.</em></p>
     * @return The current node used as the Operand child.
     * @apilevel low-level
     */
    @Override
    public PureExp getOperandNoTransform() {
        return (PureExp) getChildNoTransform(0);
    }
    /**
     * @apilevel internal
     */
    protected int keyPrefixOperator_visited = -1;
    /**
     * @apilevel internal
     */
    @Override
    @ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
    @ASTNodeAnnotation.Source(aspect="GenerateKeyAbs",declaredAt="/home/jdoe/src/my_abstools/frontend/src/abs/backend/keyabs/GenerateKeyAbs.jadd:45")
    public String keyPrefixOperator() {
        if(keyPrefixOperator_visited == state().boundariesCrossed)
            throw new RuntimeException("Circular definition of attribute Unary.keyPrefixOperator().");
        keyPrefixOperator_visited = state().boundariesCrossed;
        String keyPrefixOperator_value = "-";

        keyPrefixOperator_visited = -1;
        return keyPrefixOperator_value;
    }
    /**
     * @apilevel internal
     */
    protected int maudePrefixOperator_visited = -1;
    /**
     * @apilevel internal
     */
    @Override
    @ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
    @ASTNodeAnnotation.Source(aspect="GenerateMaude",declaredAt="/home/jdoe/src/my_abstools/frontend/src/abs/backend/maude/GenerateMaude.jadd:329")
    public String maudePrefixOperator() {
        if(maudePrefixOperator_visited == state().boundariesCrossed)
            throw new RuntimeException("Circular definition of attribute Unary.maudePrefixOperator().");
        maudePrefixOperator_visited = state().boundariesCrossed;
        // Maude output uses "--" here, while the KeY output and the pretty printer use "-".
        String maudePrefixOperator_value = "--";

        maudePrefixOperator_visited = -1;
        return maudePrefixOperator_value;
    }
    /**
     * @apilevel internal
     */
    protected int getType_visited = -1;
    /**
     * @apilevel internal
     */
    private void getType_reset() {
        getType_computed = false;
        
        getType_value = null;
        getType_visited = -1;
    }
    /**
     * @apilevel internal
     */
    protected boolean getType_computed = false;

    /**
     * @apilevel internal
     */
    protected Type getType_value;
    /**
     * @apilevel internal
     */
    @Override
    @ASTNodeAnnotation.Attribute(kind = ASTNodeAnnotation.Kind.SYN)
    @ASTNodeAnnotation.Source(aspect="Typing",declaredAt="/home/jdoe/src/my_abstools/frontend/src/abs/frontend/typechecker/Typing.jrag:120")
    public Type getType() {
        if(getType_computed) {
            return getType_value;
        }
        // While evaluation runs, the visited field holds the current boundary count. Re-entering
        // at the same count means the attribute depends on itself, so it fails fast. Resetting to
        // -1 on exit permits later calls.
        if(getType_visited == state().boundariesCrossed)
            throw new RuntimeException("Circular definition of attribute Exp.getType().");
        getType_visited = state().boundariesCrossed;
        int boundariesCrossed = state().boundariesCrossed;
        boolean isFinal = this.is$Final();
        state().enterLazyAttribute();
getType_value = getModel().getIntType();
        // The result is cached only when the node is final and no rewrite boundary was crossed
        // during evaluation. Otherwise the next call computes it again.
        if (isFinal && boundariesCrossed == state().boundariesCrossed) getType_computed = true;
        state().leaveLazyAttribute();
        getType_visited = -1;
        return getType_value;
    }
    // Constant folding: a negated numeric constant becomes an integer literal
    @SuppressWarnings({"unchecked", "cast"})
    @Override
    public ASTNode rewriteTo() {
        // Folding applies only when the operand is a constant, numeric integer literal. Any other
        // operand falls through to the inherited rewrite.
        if (getOperand() instanceof IntLiteral && getOperand().isConstant() && getOperand().getType().isNumericType()) {
            return rewriteRule0();
        }
        return super.rewriteTo();
    }

    private IntLiteral rewriteRule0() {
        debugRewrite("Rewriting " + this.getClass().getName() +
                " using rule in /home/jdoe/src/my_abstools/frontend/src/abs/frontend/analyser/ConstantFolding.jadd at line 4");
        // The literal's sign is flipped: an operand with content "5" becomes an IntLiteral with
        // content "-5", and one with content "-5" becomes "5".
        String content = ((IntLiteral)getOperand()).getContent();
        return new IntLiteral(
                        content.startsWith("-") ? content.substring(1) : "-" + content
            );
    }
}
