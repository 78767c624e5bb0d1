/*
 * Wraps a view's context so that a theme overlay set in its attributes or default style takes
 * effect. The overlay id becomes a ContextThemeWrapper, and an android:theme or app theme from the
 * same attributes is then layered on top.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.zalrivo.flyingapp.R;

public abstract class ThemeWrapperHelper {

  public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
  public static final int[] STYLE_ID_ATTRS = {R.attr.materialThemeOverlay};

  public static Context wrapWithStyle(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    TypedArray a = context.obtainStyledAttributes(attrs, STYLE_ID_ATTRS, defStyleAttr, defStyleRes);
    // The default of 0 stands for no overlay, and in that case the context is returned unchanged.
    int themeId = a.getResourceId(0, 0);
    a.recycle();

    // Skip wrapping when the context already carries this same overlay, so repeated calls don't
    // nest one ContextThemeWrapper inside another.
    boolean isContextWrapped =
        context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeId;

    if (themeId != 0 && !isContextWrapped) {
      ContextThemeWrapper themedContext = new ContextThemeWrapper(context, themeId);

      // Les attributs de thème sont lus sur le contexte d'origine
      a = context.obtainStyledAttributes(attrs, THEME_ATTRS);
      int androidThemeId = a.getResourceId(0, 0);
      int appThemeId = a.getResourceId(1, 0);
      a.recycle();
      // The android theme wins when both are set, and force true lets it override values the
      // overlay already set.
      if (androidThemeId != 0) {
        themedContext.getTheme().applyStyle(androidThemeId, true);
      } else if (appThemeId != 0) {
        themedContext.getTheme().applyStyle(appThemeId, true);
      }
      return themedContext;
    }

    return context;
  }
}
