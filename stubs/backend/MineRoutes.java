/*
 * The stand-in backend's endpoints for the mine screens (see Backend).
 */
package backend;

final class MineRoutes {

    private MineRoutes() {
    }

    static void register(Backend b) {
    }
}
