/*
 * Builds the shared test tree: a Model holding class C with fields Int n, Rat r and Int x = init,
 * and returns x. The tests reach models, types and lookups from x. exp reads x's initializer back
 * through getChild, so any rewrite applies. out captures generated code as a string.
 */
package abs.frontend.ast;

import abs.backend.common.CodeStream;

import java.io.ByteArrayOutputStream;
import java.util.function.Consumer;

/**
 * Builds the trees the tests share: a model holding class C { Int n; Rat r; Int x = init; }.
 */
class Trees {

	static FieldDecl field(String type, String name, List<Annotation> annotations, PureExp init) {
		// A null init gives an empty Opt, so the field's child 2 then has no children.
		return new FieldDecl(name, new Access(type), annotations,
				init == null ? new Opt<PureExp>() : new Opt<PureExp>(init));
	}

	/** The field x of class C, whose initializer is init. */
	static FieldDecl inClass(PureExp init) {
		FieldDecl x = field("Int", "x", new List<Annotation>(), init);
		List<FieldDecl> fields = new List<FieldDecl>().add(field("Int", "n", new List<Annotation>(), null))
				.add(field("Rat", "r", new List<Annotation>(), null)).add(x);
		// The Model is built only to attach C as the root of the tree; tests reach it again
		// through getModel.
		new Model(new List<Decl>().add(new ClassDecl("C", fields)));
		return x;
	}

	/** The initializer of x, reached through its parent as the program reaches it. */
	static PureExp init(FieldDecl x) {
		// Child 2 is the Opt holding the initializer. Using getChild rather than
		// getChildNoTransform lets rewrites such as folding a negated literal take place.
		return (PureExp) x.getChild(2).getChild(0);
	}

	static PureExp exp(PureExp init) {
		return init(inClass(init));
	}

	static String out(Consumer<CodeStream> generator) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The generator writes into an in-memory buffer, which is returned as text in the
		// platform's default charset.
		generator.accept(new CodeStream(bytes));
		return bytes.toString();
	}
}
