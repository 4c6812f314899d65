/*
 * Five fields, one of them without an initializer, are attached through a ClassDecl to a Model so
 * that their type names resolve. After type checking, each initializer is fetched through
 * getChild, which applies its rewrites. It then goes through every back end and through the
 * free-variable and field-read queries. Last, the tree is dumped as stored, and a lone underscore
 * pattern goes through the pattern printers.
 */
import abs.backend.common.CodeStream;
import abs.backend.erlang.Vars;
import abs.backend.prolog.ReachabilityInformation;
import abs.frontend.analyser.SemanticConditionList;
import abs.frontend.ast.*;
import abs.frontend.tests.ABSFormatter;

import java.io.PrintWriter;

/**
 * Builds a model holding one class, type-checks it and prints what each back end makes of it.
 */
public class Example {

	static FieldDecl field(String type, String name, List<Annotation> annotations, PureExp init) {
		// A null init becomes an empty Opt, which the loop below recognizes by its zero children.
		return new FieldDecl(name, new Access(type), annotations,
				init == null ? new Opt<PureExp>() : new Opt<PureExp>(init));
	}

	public static void main(String[] args) {
		List<FieldDecl> fields = new List<FieldDecl>()
				.add(field("Int", "n", new List<Annotation>(), new IntLiteral("7")))
				.add(field("Rat", "r", new List<Annotation>(), null))
				.add(field("Int", "f", new List<Annotation>().add(new Annotation(new Access("FinalAnnotation"))),
						new MinusExp(new ModMultExp(new VarUse("n"), new IntLiteral("3")))))
				.add(field("Int", "k", new List<Annotation>(), new MinusExp(new IntLiteral("5"))))
				.add(field("Int", "m", new List<Annotation>(), new MinusExp(new VarUse("r"))));
		ClassDecl cls = new ClassDecl("C", fields);
		// The Model is kept only as the root of the tree. It becomes the parent of the declaration
		// list, so cls.getModel() and type lookups climb to it, and it adds Int, Rat and
		// FinalAnnotation so that the field types resolve.
		new Model(new List<Decl>().add(cls));

		SemanticConditionList errors = new SemanticConditionList();
		cls.getModel().typeCheck(errors);
		System.out.println("Type errors: " + errors.getMessages());

		CodeStream out = new CodeStream(System.out);
		PrintWriter writer = new PrintWriter(System.out, true);
		for (FieldDecl f : cls.getFields()) {
			// Slot 2 of a FieldDecl holds the initializer Opt; the Opt of field r is empty, so r
			// is skipped.
			ASTNode init = f.getChild(2);
			System.out.println("\nField " + f.getName() + ": isFinal " + f.isFinal());
			if (init.getNumChild() == 0) {
				continue;
			}
			// getChild applies any rewrite before printing. For n, an IntLiteral 7, every back end
			// prints 7 except Java, which prints new java.math.BigInteger("7").
			PureExp e = (PureExp) init.getChild(0);
			out.print("  Erlang:   ");
			e.generateErlangCode(out, new Vars());
			out.print("\n  Java:     ");
			e.generateJava(out);
			out.print("\n  KeY:      ");
			e.generateKeyAbs(out, "");
			out.print("\n  Maude:    ");
			e.generateMaude(out);
			out.print("\n  Prolog:   ");
			e.generateProlog(out, new ReachabilityInformation());
			out.print("\n  ABS:      ");
			e.doPrettyPrint(writer, new ABSFormatter());
			// println flushes the autoflushing writer, so the pretty-printed text appears before
			// the next System.out line.
			writer.println();
			System.out.println("  free variables: " + e.getFreeVars());
			System.out.println("  reads fields:   " + e.getFields(new FieldUseInfo()).getReadFields());
		}

		System.out.println("\nTree dump of the class:");
		cls.dumpTree("", System.out);

		UnderscorePattern p = new UnderscorePattern();
		out.print("\nThe _ pattern: Erlang ");
		p.generateErlangCode(out, out, new Vars());
		out.print(", Java ");
		p.generateJava(out);
		out.print(", Maude ");
		p.generateMaude(out);
		out.print(", Prolog ");
		p.generateProlog(out, new ReachabilityInformation());
		out.print(", ABS ");
		p.doPrettyPrint(writer, new ABSFormatter());
		writer.println();
	}
}
