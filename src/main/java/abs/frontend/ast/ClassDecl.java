package abs.frontend.ast;

/**
 * A class with its fields: the scope in which a VarUse finds its field.
 */
public class ClassDecl extends Decl implements Cloneable {

	public ClassDecl(String p0, List<FieldDecl> p1) {
		tokenString_Name = p0;
		setChild(p1, 0);
	}

	@SuppressWarnings("unchecked")
	@ASTNodeAnnotation.Child(name = "Field")
	public List<FieldDecl> getFields() {
		return (List<FieldDecl>) getChild(0);
	}
}
