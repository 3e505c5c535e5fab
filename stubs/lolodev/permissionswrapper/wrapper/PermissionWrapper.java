// Replacement for the permissions wrapper library, which no registry serves: asks the system for
// the runtime permissions still missing and calls back with the answer.
package lolodev.permissionswrapper.wrapper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import lolodev.permissionswrapper.callback.OnRequestPermissionsCallBack;

public class PermissionWrapper {

	private final Activity activity;
	private String[] permissions;
	private String rationale;
	private boolean goSettings;
	private OnRequestPermissionsCallBack callBack;

	private PermissionWrapper(Activity activity) {
		this.activity = activity;
	}

	public void request() {
		String missing = firstMissing();
		if (missing == null) {
			callBack.onGrant();
		} else if (activity.shouldShowRequestPermissionRationale(missing)) {
			new AlertDialog.Builder(activity).setMessage(rationale)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							ask();
						}
					}).show();
		} else {
			ask();
		}
	}

	private String firstMissing() {
		for (String permission : permissions) {
			if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return permission;
			}
		}
		return null;
	}

	private void ask() {
		Asker asker = new Asker();
		asker.wrapper = this;
		activity.getFragmentManager().beginTransaction().add(asker, "permissions").commit();
	}

	private void answer() {
		String denied = firstMissing();
		if (denied == null) {
			callBack.onGrant();
			return;
		}
		if (goSettings && !activity.shouldShowRequestPermissionRationale(denied)) {
			activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
					Uri.fromParts("package", activity.getPackageName(), null)));
		}
		callBack.onDenied(denied);
	}

	/** Headless fragment that receives the system's answer for the activity. */
	public static class Asker extends Fragment {
		PermissionWrapper wrapper;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestPermissions(wrapper.permissions, 1);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			getFragmentManager().beginTransaction().remove(this).commit();
			wrapper.answer();
		}
	}

	public static class Builder {
		private final PermissionWrapper wrapper;

		public Builder(Activity activity) {
			wrapper = new PermissionWrapper(activity);
		}

		public Builder addPermissions(String[] permissions) {
			wrapper.permissions = permissions;
			return this;
		}

		public Builder addPermissionRationale(String rationale) {
			wrapper.rationale = rationale;
			return this;
		}

		public Builder addPermissionsGoSettings(boolean goSettings) {
			wrapper.goSettings = goSettings;
			return this;
		}

		public Builder addRequestPermissionsCallBack(OnRequestPermissionsCallBack callBack) {
			wrapper.callBack = callBack;
			return this;
		}

		public PermissionWrapper build() {
			return wrapper;
		}
	}
}
