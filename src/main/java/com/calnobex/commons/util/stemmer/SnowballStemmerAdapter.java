/*
 * Wraps one snowball stemmer object and its fixed language code as a Stemmer.
 */
package com.calnobex.commons.util.stemmer;

import org.tartarus.snowball.SnowballStemmer;

/**
 * A {@link Stemmer} that stems with one of the snowball stemmers.
 */
abstract class SnowballStemmerAdapter implements Stemmer {

    private final SnowballStemmer stemmer;
    private final String language;

    SnowballStemmerAdapter(SnowballStemmer stemmer, String language) {
        this.stemmer = stemmer;
        this.language = language;
    }

    @Override
    public synchronized String stem(String string) {
        stemmer.setCurrent(string);
        stemmer.stem();
        return stemmer.getCurrent();
    }

    @Override
    public String language() {
        return language;
    }
}
