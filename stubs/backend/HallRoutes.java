/*
 * The stand-in backend's endpoints for the hall screens (see Backend).
 */
package backend;

final class HallRoutes {

    private HallRoutes() {
    }

    static void register(Backend b) {
    }
}
