/*
 * Tests field declarations built by Trees.inClass: how a field's type is resolved through its
 * model, how annotations decide finality, how resolution fails on a field outside any model, and
 * the dumped tree text. Each test builds a fresh model, so no state is shared between tests.
 */
package abs.frontend.ast;

import static abs.frontend.ast.Trees.*;
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class DeclarationTest {

	private static List<Annotation> annotated(String type) {
		return new List<Annotation>().add(new Annotation(new Access(type)));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void fieldTypeIsResolvedFromItsAccessThroughTheModel() {
		// inClass returns x, whose parent is the field list n, r, x, so child 0 is n (Int) and
		// child 1 is r (Rat).
		List<FieldDecl> fields = (List<FieldDecl>) inClass(null).getParent();
		FieldDecl n = (FieldDecl) fields.getChild(0);
		assertEquals("ABS.StdLib.Int", n.getType().getQualifiedName());
		// The field's own Access is answered by the field's lookup.
		assertNotNull(n.lookup_KindedName_visited);
		assertEquals("ABS.StdLib.Rat", ((FieldDecl) fields.getChild(1)).getType().getQualifiedName());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void onlyAFinalAnnotationMakesAFieldFinal() {
		FieldDecl x = inClass(null);
		List<FieldDecl> fields = (List<FieldDecl>) x.getParent();
		// The appended fields land at indices 3 and 4, after n, r and x.
		fields.add(field("Int", "f", annotated("FinalAnnotation"), null));
		fields.add(field("Int", "g", annotated("Rat"), null));
		assertFalse(x.isFinal());
		assertTrue(((FieldDecl) fields.getChild(3)).isFinal());
		assertFalse(((FieldDecl) fields.getChild(4)).isFinal());
	}

	@Test
	public void annotationOfADetachedFieldCannotBeResolved() {
		try {
			// This field is never put in a model, so resolving its annotation is expected to throw
			// a RuntimeException whose message mentions a detached subtree.
			field("Int", "f", annotated("FinalAnnotation"), null).isFinal();
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("detached subtree"));
		}
	}

	@Test
	public void dumpPrintsNameAndTypeThenTheChildren() {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inClass(null).dumpTree("", new PrintStream(bytes));
		// Children are indented two spaces: the type Access, the empty annotation List, and the
		// Opt initializer, which is empty because null was passed.
		assertTrue(bytes.toString().startsWith("FieldDecl\t\tx : Int\n  Int\n  List\n  Opt\n"));
	}
}
