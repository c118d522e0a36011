package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher's GrantableRequest (the library is not served here): a
 * pending request that runs its call once the permissions are granted.
 */
public interface GrantableRequest extends PermissionRequest {
    void grant();
}
