/*
 * The stand-in backend's endpoints for the account screens (see Backend).
 */
package backend;

final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(Backend b) {
    }
}
