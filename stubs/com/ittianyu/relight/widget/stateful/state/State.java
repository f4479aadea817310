// Stand-in for relight's State (com.ittianyu.relight.widget.stateful.state.State), which no registry here serves:
// what a StatefulWidget's createState returns; build gives the child widget that shows the state.
package com.ittianyu.relight.widget.stateful.state;

import android.content.Context;

public interface State<T> {
    T build(Context context);
}
