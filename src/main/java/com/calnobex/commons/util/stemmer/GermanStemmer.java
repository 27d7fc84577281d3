/*
 * A German snowball stemmer reporting language "de"; "hunde" stems to "hund".
 */
package com.calnobex.commons.util.stemmer;

import org.tartarus.snowball.ext.germanStemmer;

public class GermanStemmer extends SnowballStemmerAdapter {

    public GermanStemmer() {
        super(new germanStemmer(), "de");
    }
}
