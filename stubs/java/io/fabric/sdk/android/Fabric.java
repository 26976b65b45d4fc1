// Stand-in for io.fabric.sdk.android (Fabric, a crash-report service; not served by any
// registry): starts nothing and reports nowhere, it only notes the kits in the local log.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "local stand-in, kit " + kit.getClass().getSimpleName());
        }
    }
}
