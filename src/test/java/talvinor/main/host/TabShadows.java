/*
 * Robolectric shadows that take the place of its own TabActivity, ActivityGroup and TabHost
 * shadows with thin ones, so that the real framework code runs for tabs. The empty classes add no
 * @Implementation methods, so the real methods of those classes are left to run.
 */
package talvinor.main.host;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host set-up: Robolectric fakes TabActivity and TabHost, so that tab activities are never
 * created. These shadows let the real ones run, as Android does; listed in robolectric.properties.
 */
public class TabShadows {

	/** getParent() falls back to the parent that the real Activity.attach stored. */
	@Implements(Activity.class)
	public static class ActivityShadow extends ShadowActivity {
		@Implementation
		@Override
		protected Activity getParent() {
			Activity parent = super.getParent();
			// realActivity is the shadowed instance. mParent is read by reflection when the shadow
			// has no parent recorded.
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	/**
	 * Declared so ActivityGroup and TabActivity get the getParent fallback in place of
	 * Robolectric's own shadows for them.
	 */
	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ActivityShadow {}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ActivityShadow {}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {}

	/**
	 * Applies only from SDK 34 on, and returns false so no intent is treated as a sandbox activity
	 * intent.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false, minSdk = 34)
	public static class SdkSandboxShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
