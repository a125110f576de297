/*
 * Holds one tab's tag, fragment class and arguments; TabsPagerAdapter uses the class and arguments
 * to create that tab's page.
 */
package com.cyrivel.aesmapv2;

import android.os.Bundle;

final class TabInfo2 {
    private final String tag;
    final Class fragmentClass;
    final Bundle arguments;
    
    TabInfo2(String _tag, Class _fragmentClass, Bundle _args) {
        tag = _tag;
        fragmentClass = _fragmentClass;
        arguments = _args;
    }    
}
