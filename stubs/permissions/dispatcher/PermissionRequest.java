package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher's PermissionRequest (the library is not served here): a
 * permission request that is waiting for the user, who may let it go on or drop it.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
