// Stand-in for org.json.XML (org.json:json's XML class, whose jar would shadow Android's org.json): converts XML text
// into a JSONObject the way org.json does, on top of Android's own JSONObject.
package org.json;

import java.math.BigDecimal;
import java.math.BigInteger;

public class XML {

    /**
     * Converts XML to a JSONObject. Each element becomes a key of its parent; repeated elements become a JSONArray.
     * Attributes become keys of the element's object. Trimmed text becomes the element's value, or its "content" key
     * when the element also has attributes or children. An empty element gives "". Values that read as numbers,
     * booleans or null are converted. Declarations, comments and DOCTYPE are skipped; CDATA is kept as text.
     */
    public static JSONObject toJSONObject(String string) throws JSONException {
        JSONObject jo = new JSONObject();
        Parser p = new Parser(string);
        while (p.skipToTag()) {
            p.parse(jo);
        }
        return jo;
    }

    /** Converts a text value as org.json does: "", booleans, null, numbers (no leading zeros), else the string. */
    public static Object stringToValue(String string) {
        if ("".equals(string)) {
            return string;
        }
        if ("true".equalsIgnoreCase(string)) {
            return Boolean.TRUE;
        }
        if ("false".equalsIgnoreCase(string)) {
            return Boolean.FALSE;
        }
        if ("null".equalsIgnoreCase(string)) {
            return JSONObject.NULL;
        }
        char initial = string.charAt(0);
        if ((initial >= '0' && initial <= '9') || initial == '-') {
            try {
                return stringToNumber(string);
            } catch (Exception ignore) {
                // not a number: kept as text
            }
        }
        return string;
    }

    private static Number stringToNumber(String val) {
        char initial = val.charAt(0);
        if (val.indexOf('.') > -1 || val.indexOf('e') > -1 || val.indexOf('E') > -1 || "-0".equals(val)) {
            BigDecimal bd = new BigDecimal(val);
            if (initial == '-' && BigDecimal.ZERO.compareTo(bd) == 0) {
                return -0.0d;
            }
            return bd;
        }
        if (initial == '0' && val.length() > 1 && Character.isDigit(val.charAt(1))) {
            throw new NumberFormatException("leading zero: " + val);
        }
        if (initial == '-' && val.length() > 2 && val.charAt(1) == '0' && Character.isDigit(val.charAt(2))) {
            throw new NumberFormatException("leading zero: " + val);
        }
        BigInteger bi = new BigInteger(val);
        if (bi.bitLength() <= 31) {
            return bi.intValue();
        }
        if (bi.bitLength() <= 63) {
            return bi.longValue();
        }
        return bi;
    }

    private static final class Parser {
        private final String s;
        private int pos;

        Parser(String s) {
            this.s = s;
        }

        private JSONException error(String message) {
            return new JSONException(message + " at " + pos);
        }

        /** Moves to the next '<' that opens an element; skips declarations, comments and DOCTYPE. */
        boolean skipToTag() throws JSONException {
            while (true) {
                int lt = s.indexOf('<', pos);
                if (lt < 0) {
                    pos = s.length();
                    return false;
                }
                pos = lt;
                if (skipMarkup()) {
                    continue;
                }
                return true;
            }
        }

        /** Skips "<?...?>", "<!--...-->" or "<!...>" at pos; returns false if pos opens an element or CDATA. */
        private boolean skipMarkup() throws JSONException {
            if (s.startsWith("<?", pos)) {
                pos = end("?>", pos + 2);
                return true;
            }
            if (s.startsWith("<!--", pos)) {
                pos = end("-->", pos + 4);
                return true;
            }
            if (s.startsWith("<![CDATA[", pos)) {
                return false;
            }
            if (s.startsWith("<!", pos)) {
                int depth = 0;
                for (int i = pos + 2; i < s.length(); i++) {
                    char c = s.charAt(i);
                    if (c == '<') {
                        depth++;
                    } else if (c == '>') {
                        if (depth == 0) {
                            pos = i + 1;
                            return true;
                        }
                        depth--;
                    }
                }
                throw error("Unclosed <!");
            }
            return false;
        }

        private int end(String token, int from) throws JSONException {
            int i = s.indexOf(token, from);
            if (i < 0) {
                throw error("Missing " + token);
            }
            return i + token.length();
        }

        private void skipSpace() {
            while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
                pos++;
            }
        }

        private String name() throws JSONException {
            int start = pos;
            while (pos < s.length()) {
                char c = s.charAt(pos);
                if (Character.isWhitespace(c) || c == '>' || c == '/' || c == '=' || c == '<') {
                    break;
                }
                pos++;
            }
            if (start == pos) {
                throw error("Misshaped element");
            }
            return s.substring(start, pos);
        }

        /** Parses the element at pos (which is '<' of an opening tag) into context. */
        void parse(JSONObject context) throws JSONException {
            pos++; // '<'
            String tagName = name();
            JSONObject jo = new JSONObject();
            // attributes
            while (true) {
                skipSpace();
                if (pos >= s.length()) {
                    throw error("Misshaped tag");
                }
                char c = s.charAt(pos);
                if (c == '/') {
                    if (pos + 1 >= s.length() || s.charAt(pos + 1) != '>') {
                        throw error("Misshaped tag");
                    }
                    pos += 2;
                    if (jo.length() > 0) {
                        context.accumulate(tagName, jo);
                    } else {
                        context.accumulate(tagName, "");
                    }
                    return;
                }
                if (c == '>') {
                    pos++;
                    break;
                }
                String attr = name();
                skipSpace();
                if (pos < s.length() && s.charAt(pos) == '=') {
                    pos++;
                    skipSpace();
                    char q = pos < s.length() ? s.charAt(pos) : 0;
                    String value;
                    if (q == '"' || q == '\'') {
                        int close = s.indexOf(q, pos + 1);
                        if (close < 0) {
                            throw error("Unterminated string");
                        }
                        value = unescape(s.substring(pos + 1, close));
                        pos = close + 1;
                    } else {
                        value = unescape(name());
                    }
                    jo.accumulate(attr, stringToValue(value));
                } else {
                    jo.accumulate(attr, "");
                }
            }
            // content
            while (true) {
                int lt = s.indexOf('<', pos);
                if (lt < 0) {
                    throw error("Unclosed tag " + tagName);
                }
                // Trims before unescaping, so whitespace written as a character reference (such as
                // &#32;) at either end of the text is kept, whereas org.json unescapes while
                // reading and trims afterwards, which drops it.
                String text = s.substring(pos, lt).trim();
                if (text.length() > 0) {
                    jo.accumulate("content", stringToValue(unescape(text)));
                }
                pos = lt;
                if (s.startsWith("</", pos)) {
                    pos += 2;
                    String closeName = name();
                    if (!closeName.equals(tagName)) {
                        throw error("Mismatched " + tagName + " and " + closeName);
                    }
                    skipSpace();
                    if (pos >= s.length() || s.charAt(pos) != '>') {
                        throw error("Misshaped close tag");
                    }
                    pos++;
                    if (jo.length() == 0) {
                        context.accumulate(tagName, "");
                    } else if (jo.length() == 1 && jo.has("content")) {
                        context.accumulate(tagName, jo.opt("content"));
                    } else {
                        context.accumulate(tagName, jo);
                    }
                    return;
                }
                if (s.startsWith("<![CDATA[", pos)) {
                    int close = s.indexOf("]]>", pos + 9);
                    if (close < 0) {
                        throw error("Unclosed CDATA");
                    }
                    String cdata = s.substring(pos + 9, close);
                    if (cdata.length() > 0) {
                        jo.accumulate("content", cdata);
                    }
                    pos = close + 3;
                    continue;
                }
                if (skipMarkup()) {
                    continue;
                }
                parse(jo);
            }
        }

        private static String unescape(String text) {
            if (text.indexOf('&') < 0) {
                return text;
            }
            StringBuilder sb = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                int semi;
                // Any later ';' ends the entity here, and an '&' with no ';' after it stays
                // literal text; org.json instead throws a JSONException for a missing ';' when
                // anything other than letters, digits or '#' follows the '&' before a ';'.
                if (c == '&' && (semi = text.indexOf(';', i)) > i) {
                    String entity = text.substring(i + 1, semi);
                    String rep = null;
                    switch (entity) {
                        case "amp": rep = "&"; break;
                        case "lt": rep = "<"; break;
                        case "gt": rep = ">"; break;
                        case "quot": rep = "\""; break;
                        case "apos": rep = "'"; break;
                        default:
                            try {
                                if (entity.startsWith("#x") || entity.startsWith("#X")) {
                                    rep = new String(Character.toChars(Integer.parseInt(entity.substring(2), 16)));
                                } else if (entity.startsWith("#")) {
                                    rep = new String(Character.toChars(Integer.parseInt(entity.substring(1))));
                                }
                            } catch (IllegalArgumentException ignore) {
                                rep = null;
                            }
                    }
                    if (rep != null) {
                        sb.append(rep);
                        i = semi;
                        continue;
                    }
                }
                sb.append(c);
            }
            return sb.toString();
        }
    }
}
