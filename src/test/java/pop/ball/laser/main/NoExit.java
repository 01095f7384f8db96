/*
 * Installs a security manager whose exit check throws ExitCalled with the exit status, so a test
 * can catch System.exit and read its code. Call allow afterwards to remove the manager.
 */
package pop.ball.laser.main;

import java.security.Permission;

/** Keeps System.exit from ending the test JVM: the exit is thrown as ExitCalled instead. */
public final class NoExit {

    public static class ExitCalled extends SecurityException {
        public final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    @SuppressWarnings("removal")
    public static void block() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }

            // Every other permission check passes without throwing, so installing the manager
            // stops only exits.
            @Override
            public void checkPermission(Permission perm) {
            }
        });
    }

    @SuppressWarnings("removal")
    public static void allow() {
        System.setSecurityManager(null);
    }
}
