/*
 * Key for lookups: a kind and a name, equal and hashed by both, though the Model's lookup reads
 * only the name.
 */
package abs.frontend.typechecker;

import java.util.Objects;

/**
 * A name together with the kind of declaration that it names; equal by value.
 */
public final class KindedName {

	public enum Kind {
		TYPE_DECL
	}

	private final Kind kind;

	private final String name;

	public KindedName(Kind kind, String name) {
		this.kind = kind;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof KindedName && ((KindedName) o).kind == kind && ((KindedName) o).name.equals(name);
	}

	@Override
	public int hashCode() {
		// Hashes the same two fields that equals compares, so equal names hash alike.
		return Objects.hash(kind, name);
	}
}
