/*
 * Derives descriptive data about views: a simple class name, the texts a view and its visible
 * descendants show, and the resource entry name of its id. Static caches for class names and
 * resolved or failed ids are shared across all calls. Text reading branches on widget type. It
 * falls back to the caller's hint or the content description, cut to 20 characters, when a leaf
 * view yields nothing.
 */
package app.header;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;

@TargetApi(12)
public final class ViewUtils {
    /**
     * Maps an id to its resolved entry name; created lazily by getResourceName.
     */
    public static SparseArray<String> resourceNames;
    /**
     * Ids whose entry-name lookup threw, so that the lookup is not retried.
     */
    public static HashSet missingIds;
    /**
     * Bounded to 100 classes; least-recently-used entries are evicted.
     */
    public static LruCache<Class, String> classNameCache = new LruCache<>(100);

    public static String getClassName(Class cls) {
        String str = classNameCache.get(cls);
        // On a miss the simple name is computed; anonymous classes have an empty simple name and
        // are stored as "Anonymous".
        if (TextUtils.isEmpty(str)) {
            str = cls.getSimpleName();
            if (TextUtils.isEmpty(str)) {
                str = "Anonymous";
            }
            // The name is cached before the probe, so each class is probed at most once while it
            // stays in the cache.
            classNameCache.put(cls, str);
            // The custom RecyclerView probe runs only while neither library RecyclerView flag nor
            // an earlier custom match is set, and only for names containing "RecyclerView". The
            // class is recorded only when findPositionMethod returns non-null and positionMethod
            // is set.
            if (!ViewClassHelper.hasSupportRecyclerView && !ViewClassHelper.hasAndroidxRecyclerView
                    && !ViewClassHelper.hasCustomRecyclerView && str.contains("RecyclerView")) {
                try {
                    if (ViewClassHelper.findPositionMethod(cls) != null && ViewClassHelper.positionMethod != null) {
                        ViewClassHelper.customRecyclerViewClass = cls;
                        ViewClassHelper.hasCustomRecyclerView = true;
                    }
                } catch (Exception e) {
                    LogUtils.error("U SHALL NOT PASS!", e);
                }
            }
        }
        return str;
    }

    /**
     * Returns the texts of a view: a ViewGroup gives its visible children's texts in child order,
     * and any other view gives at most one text. A tag wins over widget content. Widget text is
     * not truncated; only the fallback is.
     */
    public static ArrayList<String> getViewTexts(View view, String str) {
        // 84159244: tag that holds an explicit text for the view
        Object tag = view.getTag(84159244);
        ArrayList<String> texts = null;
        String text = null;
        if (tag != null) {
            // A tag of any type is turned into text with String.valueOf, and a ViewGroup carrying
            // one is not walked.
            text = String.valueOf(tag);
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            texts = new ArrayList<>(childCount);
            int i = 0;
            while (i < childCount) {
                // Visibility 0 is View.VISIBLE, so invisible and gone children add nothing; the
                // recursion passes a null hint.
                if (viewGroup.getChildAt(i).getVisibility() == 0) {
                    texts.addAll(getViewTexts(viewGroup.getChildAt(i), null));
                }
                i++;
            }
        } else if (view instanceof EditText) {
            // 84159251: tag that allows reading the input of this field
            if (view.getTag(84159251) != null) {
                EditText editText = (EditText) view;
                int variation = editText.getInputType() & 0xfff;
                // password input types are never read
                if (variation != 129 && variation != 225 && variation != 18 && variation != 145) {
                    CharSequence charSequence;
                    try {
                        // Reads TextView's private mText field by reflection; if that fails the
                        // text becomes "", which then falls through to the hint or description
                        // below.
                        Field declaredField = TextView.class.getDeclaredField("mText");
                        declaredField.setAccessible(true);
                        charSequence = (CharSequence) declaredField.get(editText);
                    } catch (Throwable th) {
                        LogUtils.error("U SHALL NOT PASS!", th);
                        charSequence = null;
                    }
                    if (charSequence == null) {
                        text = "";
                    } else {
                        text = charSequence.toString();
                    }
                }
            }
        } else if (view instanceof RatingBar) {
            // The float rating becomes text, e.g. 3.5 gives "3.5"; SeekBar below gives its integer
            // progress.
            text = String.valueOf(((RatingBar) view).getRating());
        } else if (view instanceof Spinner) {
            Spinner spinner = (Spinner) view;
            // A String item is taken directly; otherwise the text of the selected view is used
            // when it is a TextView.
            Object selectedItem = spinner.getSelectedItem();
            if (selectedItem instanceof String) {
                text = (String) selectedItem;
            } else {
                View selectedView = spinner.getSelectedView();
                if (selectedView instanceof TextView) {
                    TextView textView = (TextView) selectedView;
                    if (textView.getText() != null) {
                        text = textView.getText().toString();
                    }
                }
            }
        } else if (view instanceof SeekBar) {
            text = String.valueOf(((SeekBar) view).getProgress());
        } else if (view instanceof RadioGroup) {
            RadioGroup radioGroup = (RadioGroup) view;
            // With nothing checked the id is -1 (View.NO_ID), findViewById returns null and no
            // text is set.
            View findViewById = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
            if (findViewById instanceof RadioButton && ((RadioButton) findViewById).getText() != null) {
                text = ((RadioButton) findViewById).getText().toString();
            }
        } else if (view instanceof TextView) {
            // EditText is a TextView subclass caught by the earlier branch, so an EditText without
            // the read tag never reaches here and yields no widget text.
            TextView textView2 = (TextView) view;
            if (textView2.getText() != null) {
                text = textView2.getText().toString();
            }
        } else if (view instanceof ImageView) {
            // Images have no text of their own, so the caller's hint is used when given.
            if (!TextUtils.isEmpty(str)) {
                text = str;
            }
        } else {
            boolean urlRead = false;
            // The URL is read only if reflection does not find the WebView destroyed. The classic
            // provider counts as destroyed when its core field is null; other providers ask their
            // contents object's isDestroyed(0). Reflection failures are logged and the view is
            // treated as live.
            if (view instanceof WebView) {
                WebView webView = (WebView) view;
                boolean destroyed = false;
                try {
                    Field declaredField2 = WebView.class.getDeclaredField("mProvider");
                    declaredField2.setAccessible(true);
                    Object provider = declaredField2.get(webView);
                    if ("android.webkit.WebViewClassic".equals(provider.getClass().getName())) {
                        Field declaredField3 = provider.getClass().getDeclaredField("mWebViewCore");
                        declaredField3.setAccessible(true);
                        if (declaredField3.get(provider) == null) {
                            destroyed = true;
                        }
                    } else {
                        Field declaredField4 = provider.getClass().getDeclaredField("mAwContents");
                        declaredField4.setAccessible(true);
                        Object awContents = declaredField4.get(provider);
                        Method declaredMethod = awContents.getClass().getDeclaredMethod("isDestroyed", int.class);
                        declaredMethod.setAccessible(true);
                        Object invoke = declaredMethod.invoke(awContents, 0);
                        if (invoke instanceof Boolean) {
                            destroyed = ((Boolean) invoke).booleanValue();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.error("isDestroyed(): ", e);
                }
                if (!destroyed) {
                    text = webView.getUrl();
                    urlRead = true;
                }
            }
            // The WebView class matched by ViewClassHelper.isX5WebView is checked only when no
            // system WebView URL was read.
            if (!urlRead && ViewClassHelper.isX5WebView(view)) {
                text = ((com.tencent.smtt.sdk.WebView) view).getUrl();
            }
        }
        // texts is still null for every non-ViewGroup case and for a tagged ViewGroup; a ViewGroup
        // with no visible text returns an empty list with no fallback. Example: an ImageView with
        // a null hint and the description "Close the current dialog window now" gives ["Close the
        // current di"].
        if (texts == null) {
            if (TextUtils.isEmpty(text)) {
                if (str == null) {
                    if (view.getContentDescription() != null) {
                        str = view.getContentDescription().toString();
                    } else {
                        str = text;
                    }
                }
                text = truncate(str);
            }
            texts = new ArrayList<>(1);
            // An empty result after the fallback adds nothing, leaving an empty list.
            if (!TextUtils.isEmpty(text)) {
                texts.add(text);
            }
        }
        return texts;
    }

    /**
     * Returns a String tag name; failing that, null when tagOnly is set; failing that, the cached
     * or newly resolved entry name. A failed lookup is remembered in missingIds, so
     * getResourceEntryName runs at most once per id.
     */
    public static String getResourceName(View view, boolean tagOnly) {
        // 84159242: tag that holds an explicit name for the view
        Object tag = view.getTag(84159242);
        if (tag != null && tag instanceof String) {
            return (String) tag;
        }
        if (tagOnly) {
            return null;
        }
        if (resourceNames == null) {
            resourceNames = new SparseArray<>();
        }
        if (missingIds == null) {
            missingIds = new HashSet<>();
        }
        int id = view.getId();
        // only ids from the app's own package (0x7f......)
        if (id > 2130706432 && !missingIds.contains(id)) {
            String str = resourceNames.get(id);
            if (str != null) {
                return str;
            }
            try {
                String obj = view.getResources().getResourceEntryName(id);
                resourceNames.put(id, obj);
                return obj;
            } catch (Exception unused) {
                missingIds.add(id);
                return null;
            }
        }
        return null;
    }

    /**
     * null becomes "" and anything longer than 20 characters keeps its first 20, e.g. a
     * 25-character string loses its last 5.
     */
    public static String truncate(String str) {
        if (str == null) {
            return "";
        }
        if (!TextUtils.isEmpty(str) && str.length() > 20) {
            return str.substring(0, 20);
        }
        return str;
    }

    /**
     * Returns true when the first display from DisplayManager has the given id, and also when the
     * lookup throws, e.g. with no displays; only a different first-display id gives false.
     */
    public static boolean isDefaultDisplay(Context context, int displayId) {
        boolean isDefault = true;
        try {
            if (((DisplayManager) context.getSystemService("display")).getDisplays()[0].getDisplayId() != displayId) {
                isDefault = false;
            }
        } catch (Exception unused) {
        }
        return isDefault;
    }
}
