package testsupport;

import com.drarevik.yozocloud.YoZoApplication;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Robolectric calls Application.onTerminate after every test; Android never does on a device, and
 * YoZoApplication ends the process there. This shadow (robolectric.properties) lets the test JVM
 * live on: the host's part, not the app's.
 */
@Implements(YoZoApplication.class)
public class ShadowYoZoApplication extends ShadowApplication {
    @Implementation
    protected void onTerminate() {
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin(); // the next test's application starts it again
    }
}
