/*
 * An English stemmer running snowball's Porter algorithm, reporting language "en".
 */
package com.calnobex.commons.util.stemmer;

import org.tartarus.snowball.ext.porterStemmer;

public class EnglishPorterStemmer extends SnowballStemmerAdapter {

    public EnglishPorterStemmer() {
        super(new porterStemmer(), "en");
    }
}
