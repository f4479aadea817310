// Stand-in for XXPermissions' OnPermission (com.hjq.permissions), which no registry here serves.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Some or all permissions were granted; isAll tells whether every requested one was. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions were refused; never is true when one of them was refused for good. */
    void noPermission(List<String> denied, boolean never);
}
