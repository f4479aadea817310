// Stand-in for relight's WidgetUtils (com.ittianyu.relight.utils.WidgetUtils), which no registry here serves.
package com.ittianyu.relight.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.ittianyu.relight.widget.Widget;

import java.lang.reflect.InvocationTargetException;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    /**
     * Creates the widget through its (Context, Lifecycle) constructor with the activity and the activity's
     * lifecycle, and returns its rendered view (for setContentView).
     */
    public static <V extends View> V render(AppCompatActivity activity, Class<? extends Widget<V>> widgetClass) {
        Widget<V> widget;
        try {
            widget = widgetClass.getConstructor(Context.class, Lifecycle.class).newInstance(activity, activity.getLifecycle());
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(widgetClass + " needs a public (Context, Lifecycle) constructor", e);
        }
        return widget.render();
    }
}
