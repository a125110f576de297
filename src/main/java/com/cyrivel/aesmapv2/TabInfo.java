/*
 * Holds one pager tab's tag, fragment class and arguments, each fixed at construction.
 */
package com.cyrivel.aesmapv2;

import android.os.Bundle;

final class TabInfo {
    private final String tag;
    final Class fragmentClass;
    final Bundle arguments;
    
    TabInfo(String _tag, Class _class, Bundle _args) {
        tag = _tag;
        fragmentClass = _class;
        arguments = _args;
    }
}
