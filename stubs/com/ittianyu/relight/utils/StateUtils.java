// Stand-in for relight's StateUtils (com.ittianyu.relight.utils.StateUtils), which no registry here serves.
package com.ittianyu.relight.utils;

import com.ittianyu.relight.widget.stateful.state.State;

public final class StateUtils {

    private StateUtils() {
    }

    /** A state whose widget is the one given. */
    public static <T> State<T> create(T widget) {
        return context -> widget;
    }
}
