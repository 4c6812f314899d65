package abs.backend.erlang;

/**
 * The Erlang generator's variable context, handed in by its caller. The generators of these nodes
 * ask nothing of it.
 */
public class Vars {
}
