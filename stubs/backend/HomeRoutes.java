/*
 * The stand-in backend's endpoints for the home screens (see Backend).
 */
package backend;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(Backend b) {
    }
}
