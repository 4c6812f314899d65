package abs.frontend.ast;

/**
 * A use of a bound variable in a pattern; here only the element type of those lists.
 */
public class PatternVarUse extends ASTNode {
}
