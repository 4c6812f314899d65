package abs.backend.prolog;

/**
 * What the Prolog generator knows to be reachable, handed in by its caller. The generators of
 * these nodes ask nothing of it.
 */
public class ReachabilityInformation {
}
