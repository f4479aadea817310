/*
 * The stand-in backend's endpoints for the order screens (see Backend).
 */
package backend;

final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(Backend b) {
    }
}
