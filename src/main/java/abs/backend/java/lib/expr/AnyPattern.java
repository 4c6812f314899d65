package abs.backend.java.lib.expr;

/**
 * The pattern that generated Java code creates for an underscore: it matches any value.
 */
public class AnyPattern {
}
