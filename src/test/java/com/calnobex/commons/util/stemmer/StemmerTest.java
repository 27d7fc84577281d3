package com.calnobex.commons.util.stemmer;

import org.junit.Test;

import static org.junit.Assert.*;

public class StemmerTest {

	@Test
	public void detectedLanguageChoosesTheStemmer() throws Exception {
		DetectorStemmerFactory factory = DetectorStemmerFactory.getInstance();
		assertEquals(EnglishPorterStemmer.class, factory.getStemmer("The quick brown fox jumps over the lazy dog and runs into the forest").getClass());
		assertEquals(GermanStemmer.class, factory.getStemmer("Der schnelle braune Fuchs springt über den faulen Hund").getClass());
		assertEquals(FrenchStemmer.class, factory.getStemmer("Le renard brun rapide saute par-dessus le chien paresseux").getClass());
		assertEquals(SpanishStemmer.class, factory.getStemmer("El rápido zorro marrón salta sobre el perro perezoso").getClass());
		assertEquals(RussianStemmerAggressive.class, factory.getStemmer("Быстрая коричневая лиса прыгает через ленивую собаку").getClass());

		Stemmer none = factory.getStemmer("12345");
		assertSame(Stemmer.EMPTY, none);
		assertEquals("unknown", none.language());
		assertEquals("Hunde", none.stem("Hunde"));
		assertEquals("hund", new GermanStemmer().stem("hunde"));
	}

	@Test
	public void spanishRules() {
		Stemmer stemmer = new SpanishStemmer();
		assertEquals("es", stemmer.language());
		assertEquals("cortes", stemmer.stem("corteses"));
		assertEquals("vez", stemmer.stem("veces"));
		assertEquals("libr", stemmer.stem("libros"));
		assertEquals("libr", stemmer.stem("libro"));
		assertEquals("arbol", stemmer.stem("árboles"));
		assertEquals("casa", stemmer.stem("casa"));
	}

	@Test
	public void russianRules() {
		Stemmer stemmer = new RussianStemmerAggressive();
		assertEquals("ru", stemmer.language());
		assertEquals("книг", stemmer.stem("книга"));
		assertEquals("книг", stemmer.stem("книги"));
		assertEquals("книг", stemmer.stem("книгами"));
		assertEquals("учител", stemmer.stem("учительство"));
		assertEquals("суд", stemmer.stem("судьями"));
		assertEquals("длин", stemmer.stem("длинный"));
		assertEquals("ранн", stemmer.stem("ранние"));
	}
}
