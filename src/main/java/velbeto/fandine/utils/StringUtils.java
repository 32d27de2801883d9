/*
 * String helpers for price text, joining non-empty parts, regrouping menu items in place, styled
 * spans, a flat XML encoding and its reverse, stripping a leading 86 from phone numbers, and a
 * case-insensitive hash. The helpers share no state. toXml and decodeXml round-trip a single level
 * of tag-text pairs.
 */
package velbeto.fandine.utils;

import velbeto.fandine.FanDineApplication;
import velbeto.fandine.R;
import velbeto.fandine.model.restaurant.RestaurantMenuItem;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Xml;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {
    /*
        按价格格式格式化double，并在左侧添加人民币符号"¥"
     */
    public static String formatCurrency(double price) {
        // The string resource itself is the format pattern, with the currency sign put in front,
        // so the price lands wherever that resource places its specifier.
        return String.format("¥" + FanDineApplication.getResourceString(R.string.restaurant_price), price);
    }

    public static String concatenate(String separator, String... items) {
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            if (TextUtils.isEmpty(item)) {
                continue;
            }
            builder.append(item).append(separator);
        }
        // Each kept item is followed by the separator, then exactly one trailing character is
        // removed; with "," and items "a", "", "b" the builder holds "a,b," and the result is
        // "a,b".
        return builder.length() == 0 ? builder.toString() : builder.deleteCharAt(builder.length() - 1).toString();
    }

    /**
     * group by id
     * then by is_combinations
     *
     * @param sortList List to be Sorted
     */
    public static void sortRestaurantMenuItemList(List<RestaurantMenuItem> sortList) {
        // Group by id:
        // Use array list instead of TreeSet, for TreeSet will break original order, that is not we want
        if (sortList == null || sortList.isEmpty()) {
            return;
        }
        // Distinct ids in first-seen order; each id then gets a group of all its items, so no
        // group is empty and get(0) below always has an element.
        List<String> ids = new ArrayList<>();
        for (RestaurantMenuItem item : sortList) {
            if (!ids.contains(item.getId())) {
                ids.add(item.getId());
            }
        }
        // Construct a 2-d array
        List<ArrayList<RestaurantMenuItem>> items = new ArrayList<>();
        for (String id : ids) {
            ArrayList<RestaurantMenuItem> temp = new ArrayList<>();
            for (RestaurantMenuItem item : sortList) {
                if (item.getId().equals(id)) {
                    temp.add(item);
                }
            }
            items.add(temp);
        }
        Collections.sort(items, new Comparator<ArrayList<RestaurantMenuItem>>() {

            @Override
            public int compare(ArrayList<RestaurantMenuItem> o1, ArrayList<RestaurantMenuItem> o2) {
                // Boolean.compare puts false before true, so groups whose first item is not a
                // combination come first. Collections.sort is stable, so groups keep their
                // first-seen order within each kind: A(combination), B, A becomes B, A, A.
                return Boolean.compare(o1.get(0).is_combinations(), o2.get(0).is_combinations());
            }
        });
        sortList.clear();
        for (ArrayList<RestaurantMenuItem> items2 : items) {
            sortList.addAll(items2);
        }
    }

    public static SpannableString styleString(Context context, String str, int textAppearance) {
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        SpannableString formated = SpannableString.valueOf(str);
        TextAppearanceSpan tas = new TextAppearanceSpan(context, textAppearance);
        // The span covers the whole string; null or empty input gives an empty SpannableString
        // with a zero-length span.
        formated.setSpan(tas, 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return formated;
    }

    public static String toXml(List<String[]> params) {
        StringBuilder stringBuilder = new StringBuilder("<xml>");

        for (String[] param : params) {
            // param[0] is the tag and param[1] the text, both appended as-is; one pair a,1 gives
            // <xml><a>1</a></xml>.
            stringBuilder.append("<").append(param[0]).append(">");
            stringBuilder.append(param[1]);
            stringBuilder.append("</").append(param[0]).append(">");
        }

        stringBuilder.append("</xml>");

        return stringBuilder.toString();
    }

    public static Map<String, String> decodeXml(String content) {

        try {
            Map<String, String> xml = new HashMap<String, String>();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {

                String nodeName = parser.getName();
                switch (event) {
                    case XmlPullParser.START_DOCUMENT:

                        break;
                    case XmlPullParser.START_TAG:

                        if (!"xml".equals(nodeName)) {
                            // nextText reads the element's text and leaves the parser on its end
                            // tag. A repeated tag overwrites the earlier value, and a child
                            // element makes nextText throw, so the method returns null.
                            xml.put(nodeName, parser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                event = parser.next();
            }

            return xml;
        } catch (Exception e) {
            L.e(e);

        }

        return null;

    }

    public static String removeCountryCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String countryCode = String.valueOf(86);
        // replaceFirst takes a regex, but 86 has no special characters, and the startsWith check
        // means only the leading occurrence is removed.
        if (phone.startsWith(countryCode)) {
            phone = phone.replaceFirst(countryCode, "");
        }
        return phone;
    }

    /**
     * A hash that agrees with equalsIgnoreCase and compareToIgnoreCase: each code point is folded
     * as they fold it, to upper case and then to lower case. A null string hashes to 0.
     */
    public static int hashCodeIgnoreCase(String s) {
        if (s == null) {
            return 0;
        }
        int h = 0;
        // Steps by code point, so a surrogate pair counts once, with the same multiplier of 31 as
        // String.hashCode; int overflow wraps. "ab" and "AB" both give 31 * 97 + 98 = 3105.
        for (int i = 0; i < s.length(); ) {
            int c = s.codePointAt(i);
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(c));
            i += Character.charCount(c);
        }
        return h;
    }

}
