// Stand-in for EasyPermissions' annotation (see EasyPermissions): marks the method that asks for a
// request code's permissions. Nothing reads it, as the app never hands results to EasyPermissions.
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
