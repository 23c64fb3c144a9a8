/*
 * Helpers that prepare log output: they split a message into chunks of bounded length, cap a tag's
 * length and map a numeric level to one character.
 */
package unnamed;

import com.zendesk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LogUtils {

    public static List<String> wrapLines(String message, int maxLineLength) {
        List<String> lines = new ArrayList();
        // A limit below 1 turns wrapping off, and null or empty input always yields one empty
        // string.
        if (maxLineLength < 1) {
            if (!StringUtils.hasLength(message)) {
                lines.add("");
            } else {
                lines.add(message);
            }
        } else if (!StringUtils.hasLength(message)) {
            lines.add("");
        } else if (message.length() < maxLineLength) {
            lines.add(message);
        } else {
            int pos = 0;
            int messageLength = message.length();
            while (pos < messageLength) {
                int nextLine;
                // Each pass chunks the text up to the next separator or the end. For "abcdefg"
                // with a limit of 3, the chunks are "abc", "def" and "g".
                nextLine = message.indexOf(StringUtils.LINE_SEPARATOR, pos);
                nextLine = nextLine == -1 ? messageLength : nextLine;
                int end;
                do {
                    end = Math.min(nextLine, pos + maxLineLength);
                    lines.add(message.substring(pos, end));
                    pos = end;
                } while (end < nextLine);
                // Steps one character past the separator. Back-to-back separators add empty lines,
                // because end equals pos.
                pos += 1;
            }
        }

        return lines;
    }

    public static String getTag(String tag) {
        if (StringUtils.isEmpty(tag)) {
            tag = "Zendesk";
        } else if (tag.length() > 23) {
            tag = tag.substring(0, 23);
        }

        return tag;
    }

    public static char getLogLevelChar(int logLevel) {
        // Levels 2 to 7 each get their own character, and any other level gets the same character
        // as level 4.
        char logChar = 73;
        switch(logLevel) {
            case 2:
                logChar = 86;
                break;
            case 3:
                logChar = 68;
                break;
            case 4:
                logChar = 73;
                break;
            case 5:
                logChar = 87;
                break;
            case 6:
                logChar = 69;
                break;
            case 7:
                logChar = 65;
        }

        return logChar;
    }
}
