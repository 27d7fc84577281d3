/*
 * Tests that DetectorStemmerFactory picks the stemmer class for the detected language of a
 * sentence. Text with no detectable language gets Stemmer.EMPTY, which leaves words unchanged.
 * Spanish and Russian stems are spot-checked with word and stem pairs.
 */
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

		// Digits alone carry no language.
		Stemmer none = factory.getStemmer("12345");
		assertSame(Stemmer.EMPTY, none);
		assertEquals("unknown", none.language());
		assertEquals("Hunde", none.stem("Hunde"));
		assertEquals("hund", new GermanStemmer().stem("hunde"));
	}

	@Test
	public void spanishRules() {
		// Accents are dropped along with inflection endings: árboles gives arbol, and libros and
		// libro both give libr.
		assertStems(new SpanishStemmer(), "es", "corteses", "cortes", "veces", "vez", "libros", "libr", "libro", "libr",
				"árboles", "arbol", "casa", "casa");
	}

	@Test
	public void russianRules() {
		// Stems cut past inflection into derivation: учительство gives учител, and судьями gives
		// суд.
		assertStems(new RussianStemmerAggressive(), "ru", "книга", "книг", "книги", "книг", "книгами", "книг",
				"учительство", "учител", "судьями", "суд", "длинный", "длин", "ранние", "ранн");
	}

	/**
	 * The arguments alternate word and expected stem, so their count must be even.
	 */
	private static void assertStems(Stemmer stemmer, String language, String... wordsAndStems) {
		assertEquals(language, stemmer.language());
		for (int i = 0; i < wordsAndStems.length; i += 2) {
			assertEquals(wordsAndStems[i + 1], stemmer.stem(wordsAndStems[i]));
		}
	}
}
