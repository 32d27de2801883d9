// Stand-in for RichEditor for Android (jp.wasabeef:richeditor-android 2.x), written from the app's
// calls. A WebView that edits HTML: it shows an editable page, runs each command (bold, italic,
// underline, colour, size, link, image, caret) in it, and learns the user's edits and the styles
// at the caret from the page. The HTML is also kept in this object, so getHtml/setHtml/getText,
// insertLink and insertImage work where no page runs (e.g. on a JVM host); the styles last set
// (bold/italic/underline, colour, size) are kept too and reported by refreshState().
package jp.wasabeef.richeditor;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public class RichEditor extends WebView {

    public enum Type {BOLD, ITALIC, UNDERLINE}

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    private static final String PAGE = "<html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,user-scalable=no\">"
            + "<style>body{margin:0}#editor{outline:0;min-height:1em}"
            + "#editor:empty:before{content:attr(placeholder);color:#9e9e9e}img{max-width:100%}</style>"
            + "</head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var e=document.getElementById('editor');"
            + "e.addEventListener('input',function(){RE.onInput(e.innerHTML);});"
            + "document.addEventListener('selectionchange',function(){var s=[];"
            + "['bold','italic','underline'].forEach(function(c){if(document.queryCommandState(c))s.push(c);});"
            + "RE.onState(s.join(','));});"
            + "</script></body></html>";

    private String html;
    private final EnumSet<Type> styles = EnumSet.noneOf(Type.class);
    private int fontSize = 3;
    private int textColor = Color.BLACK;
    private int maxHeight = -1;
    private OnTextChangeListener textChangeListener;
    private OnDecorationStateListener decorationListener;
    private List<String> pending = new ArrayList<>();
    private boolean loaded;

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), "RE");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loaded = true;
                for (String js : pending) evaluateJavascript(js, null);
                pending.clear();
            }
        });
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    private void exec(String js) {
        if (pending == null) return; // called from WebView's constructor, before this one ran
        if (loaded) evaluateJavascript(js, null);
        else pending.add(js);
    }

    private void command(String name, String value) {
        exec("document.execCommand('styleWithCSS',false,false);document.execCommand('" + name + "',false,"
                + (value == null ? "null" : JSONObject.quote(value)) + ");");
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationListener = listener;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        html = contents == null ? "" : contents;
        exec("e.innerHTML=" + JSONObject.quote(html) + ";");
    }

    /** The visible text of the HTML, without tags, images and surrounding white space. */
    public String getText() {
        return TextUtils.isEmpty(html) ? "" : Html.fromHtml(html).toString().replace("\uFFFC", "").trim();
    }

    public void setPlaceholder(String placeholder) {
        exec("e.setAttribute('placeholder'," + JSONObject.quote(placeholder == null ? "" : placeholder) + ");");
    }

    public void setInputEnabled(Boolean inputEnabled) {
        exec("e.contentEditable=" + Boolean.TRUE.equals(inputEnabled) + ";");
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        exec("document.body.style.padding='" + top + "px " + right + "px " + bottom + "px " + left + "px';");
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxHeight >= 0 && getMeasuredHeight() > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    public void setTextColor(int color) {
        textColor = color;
        command("foreColor", String.format("#%06x", color & 0xFFFFFF));
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
        command("fontSize", String.valueOf(fontSize));
    }

    public void setBold() {
        // Flips the kept style here, before the page reports anything, and refreshState() reports
        // these kept styles. In the library, the styles reported to the listener come only from
        // the page's own state callback.
        toggle(Type.BOLD);
        command("bold", null);
    }

    public void setItalic() {
        toggle(Type.ITALIC);
        command("italic", null);
    }

    public void setUnderline() {
        toggle(Type.UNDERLINE);
        command("underline", null);
    }

    private void toggle(Type type) {
        if (!styles.remove(type)) styles.add(type);
    }

    public void focusEditor() {
        requestFocus();
        exec("e.focus();");
    }

    public void moveToEnd() {
        exec("var r=document.createRange();r.selectNodeContents(e);r.collapse(false);"
                + "var s=window.getSelection();s.removeAllRanges();s.addRange(r);");
    }

    /** Reports the styles in force to the OnDecorationStateListener. */
    public void refreshState() {
        if (decorationListener == null) return;
        StringBuilder text = new StringBuilder();
        for (Type type : styles) text.append(type.name().toLowerCase()).append(',');
        text.append("fontsize:").append(fontSize).append("pt,forecolor:#")
                .append(String.format("%06x", textColor & 0xFFFFFF));
        decorationListener.onStateChangeListener(text.toString(), new ArrayList<>(styles));
    }

    public void insertLink(String href, String title) {
        insert("<a href=\"" + TextUtils.htmlEncode(href) + "\">" + TextUtils.htmlEncode(title) + "</a>");
    }

    public void insertImage(String url, String alt) {
        if (url == null) return;
        insert("<img src=\"" + TextUtils.htmlEncode(url) + "\" alt=\"" + TextUtils.htmlEncode(alt) + "\"><br>");
    }

    /** Adds the markup at the caret in the page and at the end of the kept HTML; an edit. */
    private void insert(String markup) {
        // Puts the markup at the end of the kept HTML, wherever the caret is, and tells the text
        // listener at once. The library only runs the insert in the page and learns the new HTML
        // when the page reports it, so in this stub getHtml can differ from the page until the
        // page's next input report replaces it.
        html = (html == null ? "" : html) + markup;
        command("insertHTML", markup);
        if (textChangeListener != null) textChangeListener.onTextChange(html);
    }

    private class Bridge {
        @JavascriptInterface
        public void onInput(final String contents) {
            post(() -> {
                html = contents;
                if (textChangeListener != null) textChangeListener.onTextChange(contents);
            });
        }

        @JavascriptInterface
        public void onState(final String state) {
            post(() -> {
                styles.clear();
                for (Type type : Type.values()) {
                    if (state.contains(type.name().toLowerCase())) styles.add(type);
                }
                refreshState();
            });
        }
    }
}
