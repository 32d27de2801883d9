/*
 * Limits a text field to a decimal number with capped digits before and after the point. It builds
 * the text the edit would produce and rejects the edit when that text fails the pattern.
 */
package velbeto.fandine.helpers

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

import java.util.regex.Matcher
import java.util.regex.Pattern

class DecimalDigitsInputFilter(digitsBeforeDecimal: Int, digitsAfterDecimal: Int) : InputFilter {

    // Pattern：匹配只有一个小数点，且保留指定位小数的Float型
    private var mPattern: Pattern = Pattern.compile("(([1-9]{1}[0-9]{0," + (digitsBeforeDecimal - 1)
            + "})?||[0]{1})((\\.[0-9]{0,"
            + digitsAfterDecimal + "})?)||(\\.)?")

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // The would-be text is dest with dstart..dend cut out and the whole source inserted at
        // dstart, so str_first and str_second equal dest's prefix and suffix.
        val source_new = dest.toString().substring(0, dstart)
        val source_dest = dest.toString().substring(dend, dest.toString().length)
        //str 去掉被替换部分后的原字符串
        val str = source_new + source_dest
        val str_first = str.substring(0, dstart)
        val str_second = str.substring(dstart, str.length)
        val str_result = str_first + source + str_second
        // 不符合格式时拒绝输入
        var matcher: Matcher = mPattern.matcher(str_result)
        // With 5 digits before and 2 after, "12345.67" and "0.5" pass, but "123456", "1.234" and a
        // leading zero such as "012" return "", which cancels the edit.
        if (!matcher.matches()) {
            return ""
        }
        // Typing "." into an empty field inserts "0." instead.
        return if (TextUtils.isEmpty(dest) && source.toString().startsWith(".")) {
            "0."
        } else source
    }
}
