package cn.welravia.testing;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part for screens embedded in others (home's tabs, search's group): Robolectric's own
 * shadows of TabActivity, TabHost and ActivityGroup don't start embedded activities, so these let the
 * framework's code run as a device would.
 */
public final class HostShadows {

	private HostShadows() {
	}

	/** Activity.getParent from the real field, so embedded activities see their group. */
	@Implements(Activity.class)
	public static class EmbeddedActivity extends ShadowActivity {
		@RealObject
		Activity real;

		@Implementation
		protected Activity getParent() {
			// The real mParent field, so an activity embedded in a group or tab host gets that
			// parent back.
			return ReflectionHelpers.getField(real, "mParent");
		}
	}

	/**
	 * No methods of its own. Naming it displaces Robolectric's default shadow of the class, so the
	 * framework's code runs.
	 */
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends EmbeddedActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends EmbeddedActivity {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	/**
	 * Declares nothing and extends nothing, so TabSpec's real methods all run.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/** Embedded activities are no SDK sandbox activities. */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class SandboxAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so an embedded activity's intent is started as an ordinary one.
			return false;
		}
	}
}
