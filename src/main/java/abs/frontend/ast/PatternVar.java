package abs.frontend.ast;

/**
 * A pattern variable that a pattern introduces; here only the element type of those lists.
 */
public class PatternVar extends ASTNode {
}
