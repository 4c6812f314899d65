/*
 * The root node. It appends the Int, Rat and FinalAnnotation declarations to the program's list,
 * ends every getModel climb, and answers each lookup by scanning its declarations for a data type
 * of that name.
 */
package abs.frontend.ast;

import abs.frontend.typechecker.KindedName;
import abs.frontend.typechecker.Type;

/**
 * The root of a program. It declares the standard data types itself, beside the program's
 * declarations.
 */
public class Model extends ASTNode implements Cloneable {

	public Model(List<Decl> decls) {
		// Appended after the program's own declarations, so a program data type with one of these
		// names is found first.
		decls.add(new DataTypeDecl("ABS.StdLib", "Int"));
		decls.add(new DataTypeDecl("ABS.StdLib", "Rat"));
		decls.add(new DataTypeDecl("ABS.StdLib", "FinalAnnotation"));
		setChild(decls, 0);
	}

	@SuppressWarnings("unchecked")
	@ASTNodeAnnotation.Child(name = "Decl")
	public List<Decl> getDecls() {
		return (List<Decl>) getChild(0);
	}

	@Override
	public Model getModel() {
		return this;
	}

	public Type getIntType() {
		return getStdType("Int");
	}

	public Type getRatType() {
		return getStdType("Rat");
	}

	private Type getStdType(String name) {
		return ((DataTypeDecl) Define_lookup(this, null, new KindedName(KindedName.Kind.TYPE_DECL, name))).getType();
	}

	/**
	 * Answers lookup with the type declaration of that name, or null when there is none.
	 */
	@Override
	public Decl Define_lookup(ASTNode _callerNode, ASTNode _childNode, KindedName name) {
		for (Decl d : getDecls()) {
			// Only the name is compared, not the kind, and the first match wins; ClassDecl C is
			// skipped because it is not a DataTypeDecl.
			if (d instanceof DataTypeDecl && d.getName().equals(name.getName())) {
				return d;
			}
		}
		return null;
	}
}
