/*
 * A node whose children are appended in order and read back through getChild, so iterating applies
 * their rewrites.
 */
package abs.frontend.ast;

import java.util.Iterator;
import java.util.stream.IntStream;

/**
 * A node with any number of children of one kind.
 */
public class List<T extends ASTNode> extends ASTNode implements Iterable<T> {

	public List<T> add(T node) {
		// Appends at getNumChild, after any null slot, and returns this so that calls chain.
		setChild(node, getNumChild());
		return this;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Iterator<T> iterator() {
		// Children are reached through getChild, so iterating applies their rewrites.
		return IntStream.range(0, getNumChild()).mapToObj(i -> (T) getChild(i)).iterator();
	}
}
