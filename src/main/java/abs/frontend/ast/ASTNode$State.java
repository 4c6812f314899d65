/*
 * Counts how deeply lazy attribute computations are nested, and raises boundariesCrossed for each
 * rewrite made while that count is above zero. Enter and leave calls must pair up.
 */
package abs.frontend.ast;

/**
 * State shared by all nodes while attributes are computed.
 */
public class ASTNode$State {

	/**
	 * Changes with every rewrite made while a lazy attribute is computed, so that a value which
	 * saw the tree change is not cached.
	 */
	public int boundariesCrossed = 0;

	private int lazyAttributes = 0;

	public void enterLazyAttribute() {
		lazyAttributes++;
	}

	public void leaveLazyAttribute() {
		lazyAttributes--;
	}

	void rewritten() {
		if (lazyAttributes > 0) {
			boundariesCrossed++;
		}
	}
}
