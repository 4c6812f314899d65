/*
 * A named class whose field list sits in slot 0; VarUse climbs to the nearest ClassDecl and
 * searches this list by name.
 */
package abs.frontend.ast;

/**
 * A class with its fields: the scope in which a VarUse finds its field.
 */
public class ClassDecl extends Decl implements Cloneable {

	public ClassDecl(String name, List<FieldDecl> fields) {
		tokenString_Name = name;
		setChild(fields, 0);
	}

	@SuppressWarnings("unchecked")
	@ASTNodeAnnotation.Child(name = "Field")
	public List<FieldDecl> getFields() {
		return (List<FieldDecl>) getChild(0);
	}
}
