/*
 * A set of field names that an expression reads. VarUse builds each result on a fresh copy, so
 * every info passed in stays as it was.
 */
package abs.frontend.ast;

import java.util.HashSet;
import java.util.Set;

/**
 * The fields that an expression reads.
 */
public class FieldUseInfo {

	final Set<String> readFields;

	public FieldUseInfo() {
		readFields = new HashSet<String>();
	}

	public FieldUseInfo(FieldUseInfo other) {
		// Copies the set, so additions to the new info do not reach the other.
		readFields = new HashSet<String>(other.readFields);
	}

	/**
	 * The fields that this and e read; this stays unchanged.
	 */
	public FieldUseInfo merge(PureExp e) {
		return e.getFields(this);
	}

	public Set<String> getReadFields() {
		return readFields;
	}
}
