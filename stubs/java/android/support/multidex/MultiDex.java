// Stand-in for the support library's MultiDex, which the registries here do not serve. From API 21
// on the runtime loads every dex file itself, so there is nothing to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
	public static void install(Context context) {
	}
}
