package abs.frontend.tests;

/**
 * The pretty printer's formatting context, handed in by its caller. The printers of these nodes
 * ask nothing of it.
 */
public class ABSFormatter {
}
