// Replacement for the permissions wrapper library, which no registry serves: the answer to a request.
package lolodev.permissionswrapper.callback;

public interface OnRequestPermissionsCallBack {

	void onGrant();

	void onDenied(String permission);
}
