// Stand-in for relight's LceeStatus (com.ittianyu.relight.widget.stateful.lcee.LceeStatus), which no registry
// here serves: which of the loading / content / empty / error views a load leads to.
package com.ittianyu.relight.widget.stateful.lcee;

public enum LceeStatus {
    Loading, Content, Empty, Error
}
