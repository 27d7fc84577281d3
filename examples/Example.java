/*
 * Joins the arguments into one sentence and lets DetectorStemmerFactory pick a stemmer from it. It
 * prints the detected language and the stem of each lower-cased word. It then prints the platform
 * name, the parsed Java version and, on Linux only, the distribution name.
 */
import com.calnobex.commons.util.os.Platform;
import com.calnobex.commons.util.stemmer.DetectorStemmerFactory;
import com.calnobex.commons.util.stemmer.Stemmer;

/** Prints the language of a sentence and the stem of each word, then the platform. */
public class Example {

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: java -cp <classpath> examples/Example.java <sentence>");
            System.exit(1);
        }
        // Joining first means the language is chosen once for the whole sentence, not per word.
        String sentence = String.join(" ", args);
        Stemmer stemmer = DetectorStemmerFactory.getInstance().getStemmer(sentence);
        System.out.println("language: " + stemmer.language());
        // Splits on runs of anything but Unicode letters and digits; a leading separator yields an
        // empty first element, which is skipped below.
        for (String word : sentence.split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                System.out.println(word + " -> " + stemmer.stem(word.toLowerCase()));
            }
        }
        System.out.println("platform: " + Platform.getPlatformType().getName());
        System.out.println("java: " + Platform.parseJavaVersion(System.getProperty("java.version")));
        if (Platform.isLinux()) {
            System.out.println("distribution: " + Platform.getLinuxDistributiveName());
        }
    }
}
