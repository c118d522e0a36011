package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for PermissionsDispatcher's RuntimePermissions (the library is not served here): marks
 * a class whose permission checks live in a *PermissionsDispatcher or *Permissions class beside
 * it. No processor reads it here; those classes are written by hand.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
