// Stand-in for a device's wallpaper size: Robolectric's WallpaperManager reports a desired size of
// 0x0, which no bitmap can be scaled to. Named in robolectric.properties.
package stubs;

import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

@Implements(WallpaperManager.class)
public class ShadowDeviceWallpaperManager extends ShadowWallpaperManager {
    @Implementation
    protected int getDesiredMinimumWidth() {
        return 960;
    }

    @Implementation
    protected int getDesiredMinimumHeight() {
        return 800;
    }
}
