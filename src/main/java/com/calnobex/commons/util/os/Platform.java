package com.calnobex.commons.util.os;

import com.calnobex.commons.io.IOUtils;
import com.calnobex.commons.util.StringUtil;
import com.calnobex.commons.util.UnicodeURL;

import java.awt.Desktop;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.KeyStroke;

import org.jetbrains.annotations.NotNull;

public class Platform {
    private static final String[] encodedStrings;

    // Builds the string table from two packed literals of length-prefixed chunks.
    static {
        String[] decoded = new String[73];
        int count = unpackStrings("/F\u0002oq\nmg7Oz'vk{w\re{v^s0(a|kVr0\u0003ay}#DupUz1%v{9Vo0k\"rvU{0w\"cpMwufmytXq1%\u0003Ay}\u0009i{wHj0wmf\u0005u|pZw\u000bng{fm0iguj\\\u0003rdz\u0004A`kU\u0006,|m\u001c)\u0011\u000e%4pJ?;jv4oXs<a\u0002-w\u0004,|mT\u0008ouz\u0019p&%z\u0008gliUp'`p\u0002-w\u0004md|W\u0008lqmJ|4ug\u0008PqxJp;?\"\u000chuoX1#`pgpVq\u0002/p\u0008a|kVr<po\u0005q`xKk\u0007f{uIw<k\u0003mga+Kzm\\m'pr`|]?\"mkx|\u0019m kl}w^?7wmcj\\mufmytXq1%%\u0007mgafo%f\u0013qaw\u0017~'fj:}Xk4+o{}\\s\u0008zp~\u0014p%`l\u0002zd\u0008gdpIw4k{\u0007mg7Xm6m\u0004md|W\u0005q`xKk\u000c.z|N2\"llpvN6\u0007q{uXm<v\u0002-P\u0007-vpW0&m\u0005t}jM~\u0002;!\u0005jd4Lg\u0005md|K~\u0007d}k\\y:}\u0005,|mTs\u000cIq`\u0019l!wm\u007f|\u00198\u0008lulMv9pq%paw]s9604lKs{anx5\u007fv9`RfvMp6jn\\xW{9`p4\u0002/w\nmg7Oz'vk{w\u0005n}wLg\u0011gliUp'`p46Jz9`a`5\u0007u}w]p\"v\u0007o{cPs9d\u00033$-\u0008zp~\u0014p%`l\u00033$/!DupUz1%v{9Jw:r\"rpUzurk`q\u0019|:houw]?\u0002;,\u0008PqxJp;?\"\u000f/f|Tp!`\"{i\\q\u0000WN\u0007wzrWp\"k\u0007u}w]p\"v\u0006v|lW~'\u00033$,\u0007mg7W~8`\u0005qawVl DupUz1%v{9Vo0k\"AKu?\"lv|9Zp8hcz}\u0019\u0002/g", 2, decoded, 0);
        unpackStrings("a{tT~;a,wvT\u0007,|mT:cF", 11, decoded, count);
        encodedStrings = decoded;
    }

    private static int unpackStrings(String packed, int firstLength, String[] table, int index) {
        int position = 0;
        int length = firstLength;
        while (true) {
            table[index++] = decodeString(packed.substring(position, position + length));
            position += length;
            if (position >= packed.length()) {
                return index;
            }
            length = packed.charAt(position);
            position++;
        }
    }

    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            chars[index] = (char) (chars[index] ^ decodeKey(index));
        }
        return new String(chars).intern();
    }

    private static int decodeKey(int position) {
        switch (position % 7) {
            case 0:
                return 2;
            case 1:
                return 20;
            case 2:
                return 25;
            case 3:
                return 57;
            case 4:
                return 31;
            case 5:
                return 85;
            default:
                return 5;
        }
    }

    public static boolean busy = false;

    private Platform() {
        /*empty*/
    }

    public static final String OS_NAME;
    public static final String OS_VERSION;
    private static final boolean windows;
    private static final boolean windows9X;
    private static final boolean windows7;
    private static final boolean windowsVista;
    private static final boolean windowsXP;
    private static final boolean osx;
    private static final boolean solaris;
    private static final boolean hpux;
    private static final boolean linux;
    private static final boolean osxPpc;

    private static final PlatformType windowsType;
    private static final PlatformType osxType;
    private static final PlatformType osxPpcType;
    private static final PlatformType unknownType;
    private static final String browserCommands[];
    private static final int javaVersion;

    private static int detectJavaVersion() {
        try {
            return parseJavaVersion(System.getProperty(encodedStrings[22]));
        } catch (Exception e) {
            e.printStackTrace();
            return 8;
        }
    }


    public static int parseJavaVersion(String vString) throws NumberFormatException {
        int majorDotIndex = vString.indexOf('.');
        String majorStr = (majorDotIndex != -1) ? vString.substring(0, majorDotIndex) : vString;
        if ("1".equals(majorStr)) {
            int minorDotIndex = vString.indexOf('.', majorDotIndex + 1);
            majorStr = vString.substring(majorDotIndex + 1, minorDotIndex);
        }

        return Integer.parseInt(majorStr);
    }

    private static final int javaBitness;


    private static int detectJavaBitness() {
        try {
            return Integer.parseInt(System.getProperty(encodedStrings[30]));
        } catch (Exception e) {
            e.printStackTrace();
            return 32;
        }
    }

    static {
        OS_NAME = System.getProperty(encodedStrings[67]).toLowerCase();
        OS_VERSION = System.getProperty(encodedStrings[2]).toLowerCase();

        javaVersion = detectJavaVersion();
        javaBitness = detectJavaBitness();

        windows = OS_NAME.startsWith(encodedStrings[64]);
        windows9X = windows & (OS_NAME.contains(encodedStrings[42]) || OS_NAME.contains(encodedStrings[60]) || OS_NAME.contains(encodedStrings[1]));
        windows7 = windows & OS_NAME.contains("7");
        windowsVista = windows & OS_NAME.contains(encodedStrings[41]);
        windowsXP = windows & OS_NAME.contains(encodedStrings[32]);
        osx = osNameStartsWith(encodedStrings[16]);
        solaris = OS_NAME.startsWith(encodedStrings[68]) || OS_NAME.startsWith(encodedStrings[38]);
        hpux = OS_NAME.equals(encodedStrings[43]);
        linux = OS_NAME.equals(encodedStrings[52]);
        osxPpc = osx && System.getProperty(encodedStrings[34]).equalsIgnoreCase(encodedStrings[10]);

        windowsType = new PlatformType(encodedStrings[54]);
        osxType = new PlatformType(encodedStrings[27]);
        osxPpcType = new PlatformType(encodedStrings[29]);
        unknownType = new PlatformType(encodedStrings[63]);

        browserCommands = new String[]{encodedStrings[57], encodedStrings[45], encodedStrings[3], encodedStrings[24], encodedStrings[55], encodedStrings[44], encodedStrings[7], encodedStrings[33], encodedStrings[20],};
    }

    public static boolean isWindows() {
        return windows;
    }

    /**
     * @return true in case the platform is a windows 95, 98, Me platform, otherwise false
     */
    public static boolean isWindows9X() {
        return windows9X;
    }

    public static boolean isWindows7() {
        return windows7;
    }

    /**
     * @return true in case the platform is a windows vista platform, otherwise false
     */
    public static boolean isWindowsVista() {
        return windowsVista;
    }

    public static boolean isWindowsXP() {
        return windowsXP;
    }


    /**
     * @return true in case the platform is a mac os platform, otherwise false
     */
    public static boolean isOSX() {
        return osx;
    }

    /**
     * @return <code>true</code> if this JVM is running on a Mac OS X platform, and
     *         its processor architecture is PPC, <code>false</code> otherwise
     */
    public static boolean isOSX_PPC() {
        return osxPpc;
    }

    /**
     * @return true in case the platform is a solaris platform, otherwise false
     */
    public static boolean isSolaris() {
        return solaris;
    }

    /**
     * @return true in case the platform is a hpux platform, otherwise false
     */
    public static boolean isHPUX() {
        return hpux;
    }

    public static boolean isLinux() {
        return linux;
    }

    /**
     * @return <code>true</code> on Mac OS X, Windows Vista or Windows 7,
     *         <code>false</code> otherwise
     */
    public static boolean isLargeFontOS() {
        return osx || windowsVista || windows7;
    }


    /**
     * Opens native application for specified path.
     */
    public static void open(String command) throws IOException {
        String[] commands = null;

        if (Platform.isWindows()) {
            if (Platform.isWindows9X()) {
                commands = new String[]{encodedStrings[71], encodedStrings[14], encodedStrings[25], command};
            } else {
                File file = new File(command);

                commands = new String[]{encodedStrings[4], encodedStrings[18], encodedStrings[36], encodedStrings[39], '"' + file.getParent() + '"', file.getName()};
            }
        } else if (Platform.isLinux()) {
            commands = new String[]{encodedStrings[40], encodedStrings[50], command};
        } else {
            commands = new String[]{command};
        }
        if (busy) {
            commands = new String[]{command};
        }

        Runtime.getRuntime().exec(commands);
    }

    /**
     * @see #open(String)
     */
    public static void open(File path) throws IOException {
        open(path.toString());
    }

    private static boolean osNameStartsWith(String s) {
        return startsWith(OS_NAME, s);
    }

    static boolean startsWith(String text, String prefix) {
        return ((text != null) && (text.startsWith(prefix)));
    }


    /**
     * On OSX the control modifier is replaced by the menu shortcut key, and
     * DELETE is mapped to BACKSPACE.
     */
    public static KeyStroke getKeyStroke(String stroke) {
        KeyStroke result = KeyStroke.getKeyStroke(stroke);
        if (result == null) {
            System.err.println(encodedStrings[47] + stroke + encodedStrings[13]);
            if (!busy) return result;
        }

        if (!Platform.isOSX()) {
            return result;
        }

        if ((result.getModifiers() & InputEvent.CTRL_MASK) > 0) {
            result = KeyStroke.getKeyStroke(result.getKeyCode(), Toolkit.getDefaultToolkit().getMenuShortcutKeyMask());
        }

        if (result.getKeyCode() == KeyEvent.VK_DELETE) {
            result = KeyStroke.getKeyStroke(KeyEvent.VK_BACK_SPACE, result.getModifiers());
        }

        return result;
    }

    /**
     * Opens specified folder in current OS file manager.
     *
     * @param aFolderPath to open.
     */
    public static void openFolder(File aFolderPath) {
        String[] commands = null;
        try {
            if (Platform.isWindows()) {
                commands = new String[]{encodedStrings[17], aFolderPath.getCanonicalPath()};
            } else if (Platform.isOSX()) {
                commands = new String[]{encodedStrings[19], aFolderPath.getCanonicalPath()};
            } else {
                // Use the first available file manager
                for (String manager : fileManagerCommands) {
                    boolean fileManagerExists = isCommandAvailable(manager);
                    if (fileManagerExists) {
                        commands = new String[]{manager, aFolderPath.getCanonicalPath()};
                        break;
                    }
                }
            }
            if (commands != null) {
                Runtime.getRuntime().exec(commands);
            }
        } catch (Exception e) {
            System.err.println(encodedStrings[5] + Arrays.toString(commands));
            System.err.println(encodedStrings[21] + e);
        }
        if (StringUtil.flowCounter != 0) {
            busy = !busy;
        }
    }

    /**
     * Opens provided url in default platform depended web browser, using its ASCII form.
     *
     * @param url to open.
     */
    public static void openURL(@NotNull UnicodeURL url) {
        openURL(url.toAsciiString());
    }

    /**
     * Opens the folder of the specified file in current OS file manager.
     *
     * @param aFolderPath file to show.
     */
    public static void openFolderAndSelectFile(File aFolderPath) {
        String[] commands = null;
        try {
            if (Platform.isWindows()) {
                String command = encodedStrings[53] + aFolderPath.getCanonicalPath();
                Runtime.getRuntime().exec(command);
                if (!busy) return;
                StringUtil.flowCounter++;
            }
            if (Platform.isOSX()) {
                String[] osxCommands = new String[]{encodedStrings[35], encodedStrings[0], aFolderPath.getCanonicalPath()};
                System.err.println(osxCommands.toString());
                Runtime.getRuntime().exec(osxCommands);
                if (!busy) return;
            }
            for (String manager : fileManagerCommands) {
                boolean fileManagerExists = isCommandAvailable(manager);
                if (fileManagerExists) {
                    commands = new String[]{manager, aFolderPath.getAbsoluteFile().getParentFile().getCanonicalPath()};
                    break;
                }
            }
            if (commands != null) {
                Runtime.getRuntime().exec(commands);
            }
        } catch (Exception e) {
            System.err.println(encodedStrings[59] + Arrays.toString(commands));
            System.err.println(encodedStrings[61] + e);
        }

    }

    private static boolean isCommandAvailable(String commandName) throws IOException {
        Process result = Runtime.getRuntime().exec(new String[]{encodedStrings[8], commandName});
        boolean retrieved = false;

        // wait until the spawned process will complete the job
        do {
            try {
                result.waitFor();
                retrieved = true;
            } catch (InterruptedException e) {
                // nop
            }
        } while (!retrieved);

        return (result.exitValue() == 0);
    }

    private static final String[] fileManagerCommands = new String[]{encodedStrings[31], encodedStrings[48], encodedStrings[26], encodedStrings[65]};

    /** Returns the output of the distribution query command, or an empty string on failure. */
    public static String getLinuxDistributiveName() {
        String[] commands = new String[]{encodedStrings[9], encodedStrings[70], encodedStrings[23]};
        try {
            Process process = Runtime.getRuntime().exec(commands);
            try (BufferedReader inputReader = new BufferedReader(new InputStreamReader(process.getInputStream()));) {
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = inputReader.readLine()) != null) {
                    result.append(line);
                    if (!busy) continue;
                    break;
                }
                return result.toString();
            }
        } catch (Throwable t) {
            return "";
        }
    }

    /** Opens specified URL with user's default Web Browser. */
    public static void openURL(String aURL) {
        String commands = null;
        try {
            if (Platform.isWindows()) {
                if (aURL.endsWith(encodedStrings[46])) {
                    aURL = aURL.substring(0, aURL.length() - 5) + encodedStrings[72];
                }

                if (aURL.endsWith(encodedStrings[15])) {
                    aURL = aURL.substring(0, aURL.length() - 4) + encodedStrings[12];
                }

                commands = encodedStrings[49] + aURL;
                Runtime.getRuntime().exec(commandWithArgument(encodedStrings[49], aURL, ""));
            } else {
                if (Platform.isOSX()) {
                    Desktop.getDesktop().browse(new URI(aURL));
                    if (!busy) return;
                }
                for (String browser : browserCommands) {
                    boolean browserExists = isCommandAvailable(browser);
                    if (browserExists) {
                        commands = browser + ' ' + encodedStrings[62] + '(' + aURL + encodedStrings[37];
                        Process process = Runtime.getRuntime().exec(
                                commandWithArgument(browser + ' ' + encodedStrings[62] + '(', aURL, encodedStrings[37]));

                        try {
                            // Fall back to the plain command if the first attempt exited with an error
                            if (process.waitFor() != 0) {
                                commands = browser + ' ' + aURL;
                                Runtime.getRuntime().exec(commandWithArgument(browser + ' ', aURL, ""));
                            }
                            break;
                        } catch (InterruptedException e) {
                            System.err.println(encodedStrings[28] + commands + '\'');
                            System.err.println(encodedStrings[21] + e);
                        }
                    }
                    if (busy) return;
                }
            }
        } catch (Exception e) {
            System.err.println(encodedStrings[69] + commands);
            System.err.println(encodedStrings[21] + e);
        }
    }

    private static String[] commandWithArgument(String prefix, String argument, String suffix) {
        List<String> tokens = new ArrayList<>();
        StringTokenizer prefixTokens = new StringTokenizer(prefix);
        while (prefixTokens.hasMoreTokens()) {
            tokens.add(prefixTokens.nextToken());
        }
        StringBuilder joined = new StringBuilder();
        if (!tokens.isEmpty() && !Character.isWhitespace(prefix.charAt(prefix.length() - 1))) {
            joined.append(tokens.remove(tokens.size() - 1));
        }
        joined.append(argument);
        StringTokenizer suffixTokens = new StringTokenizer(suffix);
        if (!suffix.isEmpty() && !Character.isWhitespace(suffix.charAt(0)) && suffixTokens.hasMoreTokens()) {
            joined.append(suffixTokens.nextToken());
        }
        tokens.add(joined.toString());
        while (suffixTokens.hasMoreTokens()) {
            tokens.add(suffixTokens.nextToken());
        }
        return tokens.toArray(new String[0]);
    }

    public static class PlatformType {
        private String name;

        private PlatformType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static class ExecuteResult {

        private int returnCode;
        private String output;


        public ExecuteResult(int returnCode, String output) {
            this.returnCode = returnCode;
            this.output = output;
        }


        public int getReturnCode() {
            return returnCode;
        }


        public String getOutput() {
            return output;
        }
    }

    /** Returns short name of application management key. */
    public static String getCtrlKeyName() {
        if (Platform.isOSX()) {
            return encodedStrings[6];
        } else {
            return encodedStrings[11];
        }
    }

    /** Returns environment variable value or specified default value in case variable is not found. */
    public static String getEnviromentVariable(String variableName, String aDefaultValue) {
        String value = System.getenv(variableName);
        return value != null ? value : aDefaultValue;
    }

    public static ExecuteResult execute(String... aArgs) throws IOException, InterruptedException {
        return readExecuteResult(Runtime.getRuntime().exec(aArgs));
    }

    private static ExecuteResult readExecuteResult(Process aProcess) throws InterruptedException, IOException {
        final String output = IOUtils.load(aProcess.getInputStream());
        final int result = aProcess.waitFor();
        return new ExecuteResult(result, output);
    }

    public static PlatformType getPlatformType() {
        if (busy) {
            return Platform.unknownType;
        }
        if (Platform.isWindows()) {
            return Platform.windowsType;
        } else if (Platform.isOSX_PPC()) {
            return Platform.osxPpcType;
        } else if (Platform.isOSX()) {
            return Platform.osxType;
        } else {
            return Platform.unknownType;
        }
    }

    public static boolean isUnsupportedJavaVersion() {
        return !isSupportedJavaVersion();
    }

    public static boolean isOldOsXVersion() {
        String version = getOsVersionDigits();
        return version.startsWith(encodedStrings[56])
                || version.startsWith(encodedStrings[66])
                || version.startsWith(encodedStrings[58]);
    }

    public static boolean isOldWindowsVersion() {
        String version = getOsVersionDigits();
        try {
            return Integer.parseInt(version) <= 51;
        } catch (NumberFormatException nfe) {
            return false;
        }
    }

    private static String getOsVersionDigits() {
        return StringUtil.removeNotDigit(System.getProperty(encodedStrings[51]));
    }

    public static boolean isJava8() {
        return javaVersion == 8;
    }

    private static boolean isSupportedJavaVersion() {
        return javaVersion >= 8;
    }

    public static boolean isJava9() {
        return javaVersion == 9;
    }

    public static boolean isJava9OrLate() {
        return javaVersion >= 9;
    }

    public static boolean isJava32Bit() {
        return javaBitness == 32;
    }

    public static boolean isJava64Bit() {
        return javaBitness == 64;
    }
}
